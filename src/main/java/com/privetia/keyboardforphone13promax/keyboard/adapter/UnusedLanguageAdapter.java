/*
 * Lists locales not yet in use, with each row showing the locale's display name in the system
 * language beside a checkbox. Tapping the name or toggling the box forwards the row position and
 * its CheckBox to the AddedClick callback supplied by the owner. The adapter keeps its own list of
 * checked locales, so rows keep their state when views are recycled.
 */
package com.privetia.keyboardforphone13promax.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.latin.common.LocaleUtils;
import com.privetia.keyboardforphone13promax.latin.utils.LocaleResourceUtils;

import java.util.ArrayList;
import java.util.Locale;

public class UnusedLanguageAdapter extends RecyclerView.Adapter<UnusedLanguageAdapter.myclass> {
    public Context context;
    public ArrayList<Locale> unusedLocales;
    public AddedClick addedClick;
    /**
     * Checked locales, keyed by Locale value rather than by position. Only the checkbox listener
     * adds or removes entries, and its contains check keeps each locale in the list at most once.
     */
    private final ArrayList<Locale> checkedLocales = new ArrayList<>();

    public UnusedLanguageAdapter(Context context, ArrayList<Locale> unusedLocales, AddedClick addedClick){
        this.context = context;
        this.unusedLocales = unusedLocales;
        this.addedClick = addedClick;
    }
    @Override
    public int getItemCount() {
        return unusedLocales.size();
    }

    @Override
    public void onBindViewHolder(final myclass holder, int position) {

        // The locale is converted to its string form first because the display-name lookup takes a
        // string.
        String localeString = LocaleUtils. getLocaleString(unusedLocales.get(position));

        String name = LocaleResourceUtils.getLocaleDisplayNameInSystemLocale(localeString);

        holder.txtLanguage.setText(name);

        holder.txtLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Tapping the name does not toggle the box here. The callback receives the CheckBox
               // and may change it, and a change then runs the listener below.
               addedClick.imgClick(position,holder.checkBoxLang);
            }
        });

        // The checked state is restored for this row's locale with the listener detached, so a
        // recycled row shows its own state. setChecked calls made elsewhere still reach checkBoxClick.
        final Locale rowLocale = unusedLocales.get(position);
        holder.checkBoxLang.setOnCheckedChangeListener(null);
        holder.checkBoxLang.setChecked(checkedLocales.contains(rowLocale));
        holder.checkBoxLang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!checkedLocales.contains(rowLocale)) {
                        checkedLocales.add(rowLocale);
                    }
                } else {
                    checkedLocales.remove(rowLocale);
                }
                // This runs after checkedLocales is updated, so the callback sees the new state.
                // The position passed is the one captured at this bind.
                addedClick.checkBoxClick(position,holder.checkBoxLang);
            }
        });


    }

    @Override
    public myclass onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainGroup = mInflater.inflate(R.layout.language_adpater_item, viewGroup, false);
        return new myclass(mainGroup);
    }

    /**
     * Callbacks implemented by the owner. Both receive the row position and that row's CheckBox.
     */
    public interface AddedClick{
        void imgClick(int pos, CheckBox checkBox);
        void checkBoxClick(int pos, CheckBox checkBox);
    }


    public class myclass extends RecyclerView.ViewHolder{
        public TextView txtLanguage;
        public CheckBox checkBoxLang;

        public myclass(View view) {
            super(view);
            txtLanguage = view.findViewById(R.id.txtLanguage);
            checkBoxLang = view.findViewById(R.id.checkBoxLang);
        }
    }
}
