/*
 * Shows the animated emoji grid and, on request, copies each animated emoji raw resource into the
 * app's external "Emoji" files folder as a numbered .webp file. copyEmojis calls
 * copyFiletoExternalStorage once per resource and collects the written paths in pathList. It then
 * stores that list in SharedPref under "emoji_list". Whether a stored list exists is the only
 * record of a finished copy: upadateText reads it to label the button, and copyEmojis reads it to
 * refuse a second copy.
 */
package com.privetia.keyboardforphone13promax;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.Adapter.AnimatedEmojiAdapter;
import com.privetia.keyboardforphone13promax.utilClass.CustomTextView;
import com.privetia.keyboardforphone13promax.utilClass.ShivaUtil;
import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiUtils;
import com.privetia.keyboardforphone13promax.mymobadall.LayoutKeyActionNative;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AnimtedEmoji_Activity extends AppCompatActivity {


    /**
     * Numbers the output files starting at 1, so the first resource becomes ae_gif_1.webp, the
     * second ae_gif_2.webp, and so on.
     */
    public int counter = 1;
    /**
     * Absolute paths of the files this instance copied without error; saved as the emoji list once
     * the copy loop ends.
     */
    public ArrayList<String> pathList = new ArrayList<>();
    public RecyclerView animated_emoji_rec;
    public CustomTextView add_text_btn, title;
    public SharedPref sharedPref;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ShivaUtil.setLocaleLanguage(AnimtedEmoji_Activity.this);
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        setContentView(R.layout.activity_animted_emoji);

        animated_emoji_rec = findViewById(R.id.animated_emoji_rec);
        add_text_btn = findViewById(R.id.add_text_btn);
        title=findViewById(R.id.headerTitle);

        title.setResId(R.string.animated_sticker);

        // The adapter and the 4-column grid below are given the application context rather than
        // this activity.
        AnimatedEmojiAdapter animatedEmojiAdapter = new AnimatedEmojiAdapter(KeyboardApplication.getKeyboardAppInstance());

        LayoutKeyActionNative.showSmallUnified(this,findViewById(R.id.framSmall), findViewById(R.id.rlBanner));
        animated_emoji_rec.setLayoutManager(new GridLayoutManager(KeyboardApplication.getKeyboardAppInstance(), 4));
        animated_emoji_rec.setAdapter(animatedEmojiAdapter);
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());
        // Labels the button Added or Add at start, depending on whether a list is already stored.
        upadateText();

    }

    private void copyEmojis() {
        // A null stored list means no copy has been recorded yet; any list returned, even an empty
        // one, counts as already added.
        if (sharedPref.getArrayList("emoji_list") == null) {
            for (int aEmojiId : EmojiUtils.animated_emoji_list) {
                copyFiletoExternalStorage(aEmojiId, "ae_gif_" + counter + ".webp");
                counter++;

            }
            // Saved only after every resource has been tried; a file that failed to copy is simply
            // missing, so the list can be shorter than animated_emoji_list.
            sharedPref.saveArrayList(pathList, "emoji_list");
            Toast.makeText(this, "All emojis added", Toast.LENGTH_SHORT).show();
            // Re-reads the stored list so the button switches to Added right after the copy.
            upadateText();
        } else {
            Toast.makeText(this, "Already added", Toast.LENGTH_SHORT).show();

        }

    }

    private void upadateText() {
        if (sharedPref.getArrayList("emoji_list") != null) {
            add_text_btn.setText(getText(R.string.added));
        } else {
            add_text_btn.setText(getText(R.string.add));
        }
    }

    public void backClicked(View view) {
        onBackPressed();
    }

    public void onAddClick(View view) {
        copyEmojis();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void copyFiletoExternalStorage(int resourceId, String resourceName) {

        // Destination is the app-specific external "Emoji" directory plus the given name, e.g.
        // .../Emoji/ae_gif_3.webp.
        String pathSDCard = getExternalFilesDir("Emoji") + "/" + resourceName;
        try {
            InputStream in = getResources().openRawResource(resourceId);
            FileOutputStream out;
            try {
                // If the output file cannot be opened, the input stream is closed before the
                // exception is rethrown, so the raw resource stream is not left open.
                out = new FileOutputStream(pathSDCard);
            } catch (FileNotFoundException e) {
                in.close();
                throw e;
            }
            byte[] buff = new byte[1024];
            int read;
            try {
                // Copies in 1 KB chunks until read returns -1 at end of stream; the finally block
                // closes both streams even when a write throws.
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            // Reached only when the whole copy finished without an exception, so pathList holds
            // only completed files.
            pathList.add(pathSDCard);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Locale is applied again on every resume, not only at creation.
        ShivaUtil.setLocaleLanguage(AnimtedEmoji_Activity.this);
    }

}
