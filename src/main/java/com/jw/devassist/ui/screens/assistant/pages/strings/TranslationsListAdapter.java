/*
 * Lists the localized variants of one string resource, one row per locale, with the row at the
 * selected position highlighted. The presenter replaces the whole list with setItems and then sets
 * the selected position; each bind reads that position back from the adapter, so highlighting
 * follows whatever position is current when a row is bound. Each row shows the locale's flag or a
 * default image, its language tag or a default label for the root locale, the text, and its
 * length.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;

import app.localization.LocalizedString;

import locales.LocaleFlags;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TranslationsListAdapter extends RecyclerView.Adapter<TranslationsListAdapter.TranslationViewHolder> {

    /**
     * Starts as an empty list so the adapter reports 0 rows before setItems is first called.
     */
    private List<LocalizedString> items;

    /**
     * -1 means no row is highlighted, since no position equals it; the presenter passes the result
     * of indexOfText, which is also -1 when no translation matches.
     */
    private int selectedPosition;

    private final RecyclerView recyclerView;

    public TranslationsListAdapter(RecyclerView targetRecyclerView) {
        this.items = Collections.emptyList();
        this.recyclerView = targetRecyclerView;
        this.selectedPosition = -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void bindTranslation(TranslationViewHolder view, int position) {
        LocalizedString localizedStr = items.get(position);
        view.bindItem(localizedStr, position);
    }

    @Override
    public TranslationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.resource_translation_item, parent, false);
        return new TranslationViewHolder(this, view);
    }

    /**
     * Does not notify by itself; the value takes effect on rows bound afterwards, such as those
     * rebound after the setItems call that precedes it in the presenter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The caller's list is kept by reference, not copied, and every row is rebound.
     */
    public void setItems(List<LocalizedString> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TranslationViewHolder holder, int position) {
        bindTranslation(holder, position);
    }

    public static class TranslationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.flagImageView) protected ImageView flagImageView;
        @BindView(R.id.localeTextView) protected TextView localeTextView;
        @BindView(R.id.lengthTextView) protected TextView lengthTextView;
        @BindView(R.id.translationTextView) protected TextView translationTextView;

        protected Context context;
        protected Resources resources;
        protected Drawable defaultBackground;
        protected Drawable highlightedBackground;
        protected View itemView;
        protected TranslationsListAdapter adapter;

        /**
         * The item view's own background is saved at creation so a recycled holder that was
         * highlighted can be reset, and the highlight drawable is loaded once per holder rather
         * than on each bind.
         */
        public TranslationViewHolder(TranslationsListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.itemView = itemView;
            this.context = itemView.getContext();
            this.resources = itemView.getResources();

            ButterKnife.bind(this, this.itemView);

            defaultBackground = this.itemView.getBackground();
            highlightedBackground = AppCompatResources.getDrawable(
                    this.itemView.getContext(), R.drawable.list_item_bg_highlighted);
        }

        /**
         * The background is set on every bind, both ways, because holders are reused across
         * positions and would otherwise keep a stale highlight.
         */
        public void bindItem(LocalizedString localizedStr, int position) {
            if (position == adapter.getSelectedPosition()) {
                itemView.setBackground(highlightedBackground);
            } else {
                itemView.setBackground(defaultBackground);
            }

            int flagResId = LocaleFlags.getFlagResId(context, localizedStr.getLocale());

            // A result of 0 means no flag was found for the locale, so the default image is used
            // instead.
            if (flagResId != 0) {
                this.flagImageView.setImageResource(flagResId);
            } else {
                this.flagImageView.setImageResource(R.drawable.locale_default);
            }

            // The root locale shows a default label; any other locale shows its BCP 47 tag, e.g.
            // Canadian French as "fr-CA".
            if (localizedStr.getLocale().equals(Locale.ROOT)) {
                this.localeTextView.setText(R.string.common_default);
            } else {
                this.localeTextView.setText(localizedStr.getLocale().toLanguageTag());
            }

            this.translationTextView.setText(localizedStr.getValue());
            // Length counts the chars of the value, e.g. "Hello" shows "5".
            this.lengthTextView.setText(String.format(
                    Locale.getDefault(), "%d", localizedStr.getValue().length()));
        }
    }
}
