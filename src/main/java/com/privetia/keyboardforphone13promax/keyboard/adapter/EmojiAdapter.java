/*
 * Feeds emoji images to an Android AdapterView, where each entry in iconarr is the name of a
 * drawable resource looked up at bind time. When a touch on an item is released, its position goes
 * to the LatinIME instance. The items value given at construction decides which of five LatinIME
 * methods receives it. Views are recycled through convertView and a ViewHolder tag, but the icon
 * and background views are looked up again on every call.
 */
package com.privetia.keyboardforphone13promax.keyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;

import java.util.ArrayList;

public class EmojiAdapter extends BaseAdapter {
    private LayoutInflater infalter;
    public ArrayList<String> iconarr;
    /**
     * Overwritten on every getView call, so it refers to the last item bound, not to any one row.
     */
    public ImageView icon;
    public LatinIME mLatinIME;
    public Context mContext;
    /**
     * Selects the touch handler: 0 clickevent, 1 clickeventfl, 2 clickeventfg, 3 clickeventcar, 4
     * clickeventsymbol. Any other value reaches none of them.
     */
    public int items;


    @SuppressLint("WrongConstant")
    public EmojiAdapter(Context c, ArrayList<String> iconarray, int left, LatinIME latinIME) {
        mContext = c;
        iconarr = iconarray;
        items = left;
        // This string is the value of Context.LAYOUT_INFLATER_SERVICE.
        infalter = (LayoutInflater)c.getSystemService("layout_inflater");
        mLatinIME = latinIME;
    }

    public int getCount() {
        return iconarr.size();
    }

    public String getItem(int i) {
        return iconarr.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }
    /**
     * Resolves a drawable by name in this app's package; cls is not used. getIdentifier returns 0
     * when no drawable has that name.
     */
    public int getResId(String drawableName, Class<?> cls) {
        return mContext.getResources().getIdentifier(drawableName, "drawable",
                mContext.getPackageName());
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = infalter.inflate(R.layout.emoji_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        icon = (ImageView) convertView.findViewById(R.id.ivItemForEmoji);
        holder.bgLayout = (RelativeLayout) convertView.findViewById(R.id.rlBgForEmoji);
        // Reset on every bind, so a recycled view does not keep an earlier background.
        holder.bgLayout.setBackgroundColor(Color.TRANSPARENT);
        icon.setBackgroundResource(getResId(iconarr.get(position), Drawable.class));
        // Returning true for every event consumes the whole gesture, so the view's own click
        // handling does not run. Only ACTION_UP triggers a LatinIME call, with the position
        // captured at bind time.
        convertView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction())
                {

                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_UP:
                        if (EmojiAdapter.this.items == 0) {
                            EmojiAdapter.this.mLatinIME.clickevent(position);
                            return true;
                        }
                        if (EmojiAdapter.this.items == 1) {
                            EmojiAdapter.this.mLatinIME.clickeventfl(position);
                            return true;
                        }
                        if (EmojiAdapter.this.items == 2) {
                            EmojiAdapter.this.mLatinIME.clickeventfg(position);
                            return true;
                        }
                        if (EmojiAdapter.this.items == 3) {
                            EmojiAdapter.this.mLatinIME.clickeventcar(position);
                            return true;
                        }
                        if (EmojiAdapter.this.items == 4) {
                            EmojiAdapter.this.mLatinIME.clickeventsymbol(position);
                            return true;
                        }
                        break;
                }



                return true;
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public RelativeLayout bgLayout;
    }
}
