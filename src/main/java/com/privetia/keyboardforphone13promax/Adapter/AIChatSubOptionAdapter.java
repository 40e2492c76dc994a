/*
 * Shows a list of AI sub-options as RecyclerView rows, each with an icon and a label, and reports
 * taps back to the host as the row position through OnSubOptionItemCallback. The constructor
 * stores the list and the callback, and every bind reads from them. The adapter never changes the
 * list.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privetia.keyboardforphone13promax.Model.AISubOptionModel;
import com.privetia.keyboardforphone13promax.R;

import java.util.List;

public class AIChatSubOptionAdapter extends RecyclerView.Adapter<AIChatSubOptionAdapter.SubOptionViewHolder> {

    /**
     * This holds the caller's list by reference, without copying it. getItemCount reads its size,
     * so if the caller changes the list, the rows update only after the host notifies the adapter.
     */
    private List<AISubOptionModel> AISubOptionModel;
    private OnSubOptionItemCallback onSubOptionItemCallback;

    public interface OnSubOptionItemCallback {
        void OnSubOptionClick(int position);
    }

    public AIChatSubOptionAdapter(List<AISubOptionModel> optionsList, OnSubOptionItemCallback onSubOptionItemCallback) {
        this.AISubOptionModel = optionsList;
        this.onSubOptionItemCallback = onSubOptionItemCallback;
    }

    @NonNull
    @Override
    public SubOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_options, parent, false);
        return new SubOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubOptionViewHolder holder, int position) {
        AISubOptionModel option = AISubOptionModel.get(position);
        // A non-empty literal name takes priority. A null or empty name falls back to nameResID,
        // so a row built without a name needs a valid string resource id.
        if (option.name != null && !option.name.isEmpty()) {
            holder.optionText.setText(option.name);
        } else {
            holder.optionText.setText(option.nameResID);
        }

        holder.optionIcon.setImageResource(option.icon);

        // The position is captured when the row is bound. If rows shift without a rebind, the
        // callback gets the index the row had at bind time.
        holder.itemView.setOnClickListener(v -> dispatchOptionClick(position, v));
    }

    @Override
    public int getItemCount() {
        return AISubOptionModel.size();
    }

    public static class SubOptionViewHolder extends RecyclerView.ViewHolder {
        ImageView optionIcon;
        TextView optionText;

        public SubOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            optionIcon = itemView.findViewById(R.id.optionIcon);
            optionText = itemView.findViewById(R.id.optionText);
        }
    }

    private void dispatchOptionClick(int position, View v) {
        onSubOptionItemCallback.OnSubOptionClick(position);
    }

}
