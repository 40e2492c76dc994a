/*
 * Shows font categories as rows, each with a title and a nested three-column grid of that
 * category's fonts built by AllFontInsideAdapter. A pick in any nested grid travels through the
 * static invokeItemClick to the one listener stored by myClick, which every instance shares
 * because the field is static. Tapping a row instead stores the category's first font name as the
 * face type name through SharedPref. Colours given to setCustomColors reach the titles on the next
 * bind.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.FontsUtils;
import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.SharedPref;

import java.util.List;

public class AllFontAdapter extends RecyclerView.Adapter<AllFontAdapter.MyHolder> {
    /**
     * Static, so the latest myClick call on any instance replaces the listener used by every
     * nested grid of every instance.
     */
    static AllFontAdapter.MyItemClick click;
    /**
     * Stays false until setCustomColors runs; while false, titles keep the text colour from the
     * layout.
     */
    boolean isCustomColorSet = false;
    int textColor;
    int bgColor;
    Context context;
    List<FontsUtils.FontCategories> arrayList;
    SharedPref sharedPref;

    public AllFontAdapter(List<FontsUtils.FontCategories> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
        sharedPref = new SharedPref(context);
    }

    /**
     * Static entry point that forwards to the private selectFont; the view argument is passed
     * along but selectFont does not read it.
     */
    public static void dispatchClick(AllFontAdapter adapter, int position, View view) {
        adapter.selectFont(position, view);
    }

    /**
     * Stores the name of the clicked category's first font as the selected face type name; an
     * empty category stores nothing.
     */
    private void selectFont(int position, View view) {
        List<FontsUtils.FontInfo> fonts = arrayList.get(position).getFonts();
        if (!fonts.isEmpty()) sharedPref.setFaceTypeName(fonts.get(0).getFontName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Writes the static field, so the listener is reachable from MyHolder's static methods without
     * any adapter reference.
     */
    public void myClick(AllFontAdapter.MyItemClick click) {
        this.click = click;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        if (isCustomColorSet) {
            holder.font_title_textView.setTextColor(textColor);
        }
        holder.font_title_textView.setText(arrayList.get(position).getName());
        // The listener is given the position as it is at bind time.
        holder.itemView.setOnClickListener(new AdapterClickListener(position, 1, this));

        // A new inner adapter and grid layout manager are built on every bind, so a recycled
        // holder's grid always shows the fonts of the row it is now bound to.
        MyHolder.bindItemRecycler(holder, holder.listRV, context, arrayList.get(position).getFonts());

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item2, parent, false));
    }

    /**
     * Sets the flag and rebinds every row so visible titles pick up the new text colour at once.
     */
    public void setCustomColors(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        isCustomColorSet = true;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the colour shows only on rows bound afterwards, and only once
     * setCustomColors has turned isCustomColorSet on.
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    public interface MyItemClick {
        void onClick(FontsUtils.FontInfo info);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView listRV;
        TextView font_title_textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            font_title_textView = (TextView) itemView.findViewById(R.id.extraText);
            listRV = itemView.findViewById(R.id.listRV);
        }

        public static void dispatchItemClick(FontsUtils.FontInfo info) {
            invokeItemClick(info);
        }

        /**
         * Takes a raw List; its elements go to AllFontInsideAdapter as FontsUtils.FontInfo.
         */
        public static void bindItemRecycler(MyHolder holder, RecyclerView view, Context context, List list) {
            holder.setItemRecycler(view, context, list);
        }

        /**
         * Dispatches click event for font item
         */
        private static void invokeItemClick(FontsUtils.FontInfo data) {
            click.onClick(data);
        }

        /**
         * Sets up RecyclerView with grid layout for font items
         */
        private void setItemRecycler(RecyclerView rv, Context mContext, List<FontsUtils.FontInfo> list) {
            AllFontInsideAdapter adapter = new AllFontInsideAdapter(list, mContext);
            GridLayoutManager lm = new GridLayoutManager(mContext, 3);
            rv.setLayoutManager(lm);
            rv.setAdapter(adapter);
            // Each nested grid reports through the static invokeItemClick, so all grids feed the
            // one shared listener rather than this holder or its adapter.
            adapter.click(AllFontAdapter.MyHolder::invokeItemClick);
        }

    }
}
