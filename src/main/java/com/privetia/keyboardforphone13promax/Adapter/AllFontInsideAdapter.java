/*
 * Renders one category's fonts as preview-text cards, with text, check-mark and card colours read
 * from the current keyboard Settings when the adapter is created. The card whose font name equals
 * the face type name in SharedPref shows a check icon tinted with the text colour. A tap logs a
 * "home_font_click" event carrying the font name, then hands that FontInfo to the listener set
 * through click.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.FontsUtils;
import com.privetia.keyboardforphone13promax.KeyboardApplication;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;
import com.privetia.keyboardforphone13promax.keyboard.latin.common.ColorType;
import com.privetia.keyboardforphone13promax.keyboard.latin.settings.Settings;
import com.privetia.keyboardforphone13promax.myViews.PopupCardConfig;

import java.util.HashMap;
import java.util.List;

public class AllFontInsideAdapter extends RecyclerView.Adapter<AllFontInsideAdapter.MyHolder> {
    MyClickEvent clickEvent;

    List<FontsUtils.FontInfo> arrayList;
    Context context;
    SharedPref sharedPref;
    /**
     * These three values are read once per adapter; a theme change shows only in adapters created
     * later, and AllFontAdapter creates a new one on every bind.
     */
    int textColor = Settings.getInstance().getCurrent().mColors.get(ColorType.OPTION_MENU_MAIN_TEXT);
    int iconColor = Settings.getInstance().getCurrent().mColors.get(ColorType.OPTION_MENU_ITEM_COLOR);
    PopupCardConfig bgConfig = Settings.getInstance().getCurrent().mColors.getOptionItemConfig();

    public AllFontInsideAdapter(List<FontsUtils.FontInfo> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
        this.sharedPref = new SharedPref(context);
    }

    /**
     * Darkens a color by a given factor (0.0 = black, 1.0 = original color)
     */
    private int darkenColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }

    /**
     * Dispatches font selection event to the click listener
     */
    private void onItemSelected(int position, View view) {

        // The double-brace map is an anonymous HashMap subclass whose initializer fills "action"
        // and "state" before the event is sent.
        KeyboardApplication.addEventsWithParams(context, "home_font_click", new HashMap<String, Object>() {{
            put("action", "select");
            put("state", arrayList.get(position).getFontName());
        }});


        // The event is logged before the listener runs; click must have been called before any tap
        // so clickEvent is set.
        clickEvent.click(arrayList.get(position));
    }

    /**
     * Sets the click listener for font selection events
     */
    public void click(MyClickEvent clickEvent) {
        this.clickEvent = clickEvent;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.text.setTextColor(textColor);
        holder.text.setText(arrayList.get(position).getPreview());

        // Selection is matched by font name, not position, so a name stored from any category
        // marks the card with that name here.
        if (sharedPref.getFaceTypeName().equals(arrayList.get(position).getFontName())) {
            holder.iconCheck.setVisibility(View.VISIBLE);
            // Both branches give the card the same colour; only the check icon's visibility and
            // tint differ.
            holder.mainCardView.setCardBackgroundColor(iconColor);
            holder.iconCheck.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        } else {
            holder.iconCheck.setVisibility(View.GONE);
            holder.mainCardView.setCardBackgroundColor(iconColor);
        }

        // When the theme supplies an option item config, the drawable it builds replaces the
        // card's background, including the colour set just above.
        if (bgConfig != null) {
            holder.mainCardView.setBackground(bgConfig.build(holder.itemView.getContext()));
        }

        holder.itemView.setOnClickListener(new AdapterClickListener(position, 2, this));
    }

    /**
     * Static entry point that forwards to the private onItemSelected.
     */
    public static void dispatchClick(AllFontInsideAdapter adapter, int position, View view) {
        adapter.onItemSelected(position, view);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_emoji_layout, parent, false));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text;
        CardView mainCardView;
        ImageView iconCheck;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            iconCheck = (ImageView) itemView.findViewById(R.id.iconCheck);
            mainCardView = (CardView) itemView.findViewById(R.id.mainCardView);
        }
    }

    public interface MyClickEvent {
        void click(FontsUtils.FontInfo info);
    }

}
