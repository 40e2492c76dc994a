package checks

import android.content.Context
import androidx.core.os.UserManagerCompat

/**
 * Room databases live in credential-encrypted storage, which is readable only once the user has
 * unlocked the device after boot; before that (direct boot) the keyboard must not open them.
 */
object DatabaseAccessCheck {
    @JvmStatic
    fun isAllowed(context: Context): Boolean = UserManagerCompat.isUserUnlocked(context)
}
