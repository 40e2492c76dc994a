/*
 * Binds a list of Locale objects to RecyclerView rows that show each locale's display name and a
 * checkbox. A tap on the checkbox is passed through AddedClick with the row position and the
 * checkbox itself. The adapter does not set the checkbox state on bind, so the caller owns it.
 */
package com.privetia.keyboardforphone13promax.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.R;
import com.privetia.keyboardforphone13promax.latin.common.LocaleUtils;
import com.privetia.keyboardforphone13promax.latin.utils.LocaleResourceUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows each locale by name; only the checkBoxLang checkbox responds to taps.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.myclass> {
    public Context context;
    /**
     * Used as given; its size is the item count, so changes need a matching notify call.
     */
    public ArrayList<Locale> usedLocales;
    public AddedClick addedClick;
    /**
     * Receives the row position and the tapped checkbox, so the caller can change it directly.
     */
    public interface AddedClick {
        void imgClick(int position, CheckBox checkBox);
    }
    public LanguageAdapter(Context context,  ArrayList<Locale> usedLocales,AddedClick addedClick) {

        this.context = context;
        this.usedLocales = usedLocales;
        this.addedClick=addedClick;
    }

    @NonNull
    @Override
    public myclass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.language_adpater_item,parent,false);
        return new myclass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myclass holder, int position) {
        // The locale becomes its string id and then a display name in the system locale, not in
        // the app language.
        String locale_id = LocaleUtils.getLocaleString(usedLocales.get(position));
        String displayCountryLanguage =
                LocaleResourceUtils.getLocaleDisplayNameInSystemLocale(locale_id);
        holder.txtLanguage.setText(displayCountryLanguage);
        holder.checkBoxLang.setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value from bind time; if rows move without a rebind, it can
                // differ from the holder's current position.
                addedClick.imgClick(position,holder.checkBoxLang);
            }
        } );
    }


    @Override
    public int getItemCount() {
        return usedLocales.size();
    }

    public class myclass extends RecyclerView.ViewHolder {
        public TextView txtLanguage;
        public CheckBox checkBoxLang;
        public RelativeLayout main_lay;
        /**
         * Views are found once per holder, so binding only sets the text and the listener.
         */
        public myclass(@NonNull View itemView) {
            super(itemView);
            txtLanguage =(TextView) itemView.findViewById(R.id.txtLanguage);
            checkBoxLang =(CheckBox) itemView.findViewById(R.id.checkBoxLang);
            main_lay =(RelativeLayout) itemView.findViewById( R.id.main_lay);
        }
    }
}
