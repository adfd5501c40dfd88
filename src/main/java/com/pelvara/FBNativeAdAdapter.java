/*
 * Wraps another RecyclerView adapter and inserts an ad row after each full group of adItemInterval
 * wrapped rows. isAd tests every list position first. An ad position gets an AdViewHolder, whose
 * FrameLayout is filled once its NativeAd has loaded. Any other position is mapped by
 * entryPosition and passed to the wrapped adapter for its view type, creation and binding. The
 * Builder collects the placement id, the wrapped adapter and the interval before build.
 */
package com.pelvara;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

/**
 * Shows the wrapped adapter's rows with a native ad row after every adItemInterval of them. Each
 * wrapped row is bound with its own position in the wrapped adapter, not the position in this
 * list.
 */
public class FBNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of ad rows. The wrapped adapter's view types pass through unchanged, so a wrapped
     * type of -1 would also be created as an ad row.
     */
    private static final int TYPE_AD = -1;

    private final String placementId;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final int adItemInterval;

    private FBNativeAdAdapter(Builder builder) {
        this.placementId = builder.placementId;
        this.adapter = builder.adapter;
        this.adItemInterval = builder.adItemInterval;
    }

    /**
     * With an interval of 5, rows 0-4 are entries 0-4, row 5 is an ad and row 6 is entry 5.
     */
    private boolean isAd(int position) {
        return (position + 1) % (adItemInterval + 1) == 0;
    }

    /**
     * Subtracts the ad rows that come before position: with an interval of 5, row 6 minus 6 / 6 =
     * 1 ad gives entry 5.
     */
    private int entryPosition(int position) {
        return position - position / (adItemInterval + 1);
    }

    @Override
    public int getItemCount() {
        // An ad follows each complete group, the last one included: 10 wrapped entries with an
        // interval of 5 give 10 + 2 = 12 rows, and row 11 is an ad after entry 9.
        int entries = adapter.getItemCount();
        return entries + entries / adItemInterval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? TYPE_AD : adapter.getItemViewType(entryPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new AdViewHolder(container);
        }
        // The wrapped adapter creates its own holders, so onBindViewHolder can hand them straight
        // back to it.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            // The ad is drawn once it has loaded; until then the row stays empty.
            NativeAd nativeAd = ((AdViewHolder) holder).nativeAd;
            FrameLayout container = (FrameLayout) holder.itemView;
            // Checking that the container is empty keeps a holder that is bound again from getting
            // a second ad view.
            if (nativeAd.isAdLoaded() && container.getChildCount() == 0) {
                container.addView(NativeAdView.render(container.getContext(), nativeAd));
            }
        } else {
            adapter.onBindViewHolder(holder, entryPosition(position));
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        final NativeAd nativeAd;

        AdViewHolder(FrameLayout container) {
            super(container);
            // Each ad holder creates and starts loading its own NativeAd when the holder is built,
            // before any bind, and keeps that ad as it is reused across ad positions.
            nativeAd = new NativeAd(container.getContext(), placementId);
            nativeAd.loadAd();
        }
    }

    public static class Builder {
        private final String placementId;
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        private int adItemInterval;

        private Builder(String placementId, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.placementId = placementId;
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        public static Builder with(String placementId, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
            // The unchecked cast lets an adapter with its own holder type be wrapped; the holders
            // passed back to it always come from its own onCreateViewHolder.
            return new Builder(placementId, (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter);
        }

        public Builder adItemInterval(int adItemInterval) {
            this.adItemInterval = adItemInterval;
            return this;
        }

        public FBNativeAdAdapter build() {
            return new FBNativeAdAdapter(this);
        }
    }
}
