// Stand-in for an outside font loader (package font is not served here): loads a font resource as a Typeface.
package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    fun load(resId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, resId)
}
