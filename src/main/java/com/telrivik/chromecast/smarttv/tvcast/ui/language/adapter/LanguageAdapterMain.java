/*
 * Feeds a RecyclerView of LanguageModel rows, each inflated from one layout that holds two
 * alternative row designs: a relative layout with a radio button and a linear layout with a check
 * icon. On every bind the adapter reads the "remoteLanguageScreenNew" flag from the "MY_PRE"
 * preferences and shows only one of the two designs. A tap on either design passes that row's
 * model to the IClickLanguage callback. setSelectLanguage then rewrites the check state of the
 * whole list and redraws every row.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.language.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivik.chromecast.smarttv.tvcast.R;
import com.telrivik.chromecast.smarttv.tvcast.callback.IClickLanguage;
import com.telrivik.chromecast.smarttv.tvcast.data.model.LanguageModel;

import java.util.ArrayList;

public class LanguageAdapterMain extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private IClickLanguage iClickLanguage;
    /**
     * Public, so callers can read or replace it. getItemCount treats null as an empty list, but
     * onBindViewHolder and setSelectLanguage expect it to be non-null.
     */
    public ArrayList<LanguageModel> lists;
    private SharedPreferences sharedPreferences;

    public LanguageAdapterMain(Context context, ArrayList<LanguageModel> lists, IClickLanguage iClickLanguage) {
        this.context = context;
        this.lists = lists;
        this.iClickLanguage = iClickLanguage;
        // Only the preferences handle is kept here. The flag itself is read again on every bind,
        // so a changed value shows on the next rebind.
        sharedPreferences = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Captured as final so the click listeners below, which run later, report this row's
        // model.
        final LanguageModel data = lists.get(position);
        if (holder instanceof LanguageViewHolder) {
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
            languageViewHolder.bind(data);

            // Both designs get a listener because only one of them is visible at a time. Either
            // way the callback receives the same model.
            languageViewHolder.relayEnglish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClickLanguage.onClick(data);
                }
            });
            languageViewHolder.linearEnglish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClickLanguage.onClick(data);
                }
            });

            // Only the row at position 10 hides its divider, and every other row shows it. The old
            // design below then forces the divider to GONE, so this step has to come before that
            // branch.
            if (position == 10) {
                languageViewHolder.vLine.setVisibility(View.INVISIBLE);
            } else {
                languageViewHolder.vLine.setVisibility(View.VISIBLE);
            }
            // The flag defaults to true, so the check-icon design is shown when the key has never
            // been written.
            if(sharedPreferences.getBoolean("remoteLanguageScreenNew", true)){
                languageViewHolder.relayEnglish.setVisibility(View.GONE);
                languageViewHolder.linearEnglish.setVisibility(View.VISIBLE);
                if (data.isCheck()) {
                    languageViewHolder.ivLanguage.setImageDrawable(context.getDrawable(R.drawable.rd_check));
                } else {
                    languageViewHolder.ivLanguage.setImageDrawable(context.getDrawable(R.drawable.rd_uncheck));
                }
            } else{
                languageViewHolder.linearEnglish.setVisibility(View.GONE);
                // The radio-button design drops the divider at every position, overriding the
                // choice made above.
                languageViewHolder.vLine.setVisibility(View.GONE);
                languageViewHolder.relayEnglish.setVisibility(View.VISIBLE);
                if (data.isCheck()) {
                    languageViewHolder.rbLanguage.setChecked(true);
                } else {
                    languageViewHolder.rbLanguage.setChecked(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which gives zero rows instead of a crash.
        if (lists == null) {
            return 0;
        }
        return lists.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatarOld, ivAvatarNew, ivLanguage;
        TextView tvTitleNew, tvTitleOld;
        RadioButton rbLanguage;
        RelativeLayout relayEnglish;
        LinearLayout linearEnglish;
        View vLine;
        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatarNew = itemView.findViewById(R.id.img_avatar_new);
            ivAvatarOld = itemView.findViewById(R.id.img_avatar_old);
            tvTitleNew = itemView.findViewById(R.id.tv_title_new);
            tvTitleOld = itemView.findViewById(R.id.tv_title_old);
            ivLanguage = itemView.findViewById(R.id.iv_language);
            rbLanguage = itemView.findViewById(R.id.rb_language);
            relayEnglish = itemView.findViewById(R.id.relay_english);
            linearEnglish = itemView.findViewById(R.id.linear_english);
            vLine = itemView.findViewById(R.id.v_line);

        }

        /**
         * Fills both designs with the same image and name and sets both check indicators.
         * Switching designs therefore needs no extra data.
         */
        public void bind(LanguageModel data) {
            ivAvatarNew.setImageDrawable(context.getDrawable(data.getImage()));
            ivAvatarOld.setImageDrawable(context.getDrawable(data.getImage()));
            tvTitleNew.setText(data.getLanguageName());
            tvTitleOld.setText(data.getLanguageName());
            if (data.isCheck()) {
                ivLanguage.setImageDrawable(context.getDrawable(R.drawable.rd_check));
                rbLanguage.setChecked(true);
            } else {
                ivLanguage.setImageDrawable(context.getDrawable(R.drawable.rd_uncheck));
                rbLanguage.setChecked(false);
            }
        }
    }

    public void setSelectLanguage(LanguageModel languageModel) {
        for (LanguageModel data : lists) {
            // Matching is by name equality. With names A, B and C and B passed in, only B ends up
            // checked. Two items that share a name would both be checked.
            data.setCheck(data.getLanguageName().equals(languageModel.getLanguageName()));
        }
        // A full refresh is used because any number of rows may have changed their check state.
        notifyDataSetChanged();
    }
}
