/*
 * List adapter that shows a video's related entries as rows of title and publish time. getView
 * inflates item_related_layout only when no recycled view is passed in, keeps a ViewHolder in the
 * view's tag, and binds the entry for the position on every call. A click on a row is passed, with
 * its position and entry, to the listener set through setOnRelatedClickListener.
 */
package com.galvovex.zhangshanglh.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

import java.util.List;

public class RelatedAdapter extends BaseAdapter {

    /**
     * Optional; row clicks do nothing while this is null.
     */
    private OnRelatedClickListener onItemClickListener;
    private Context context;
    private List<VideoDetailResponse.RelatedEntity> relatedData;

    public RelatedAdapter(Context context, List<VideoDetailResponse.RelatedEntity> relatedData) {
        this.context = context;
        this.relatedData = relatedData;
    }

    public void setOnRelatedClickListener(OnRelatedClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return null == relatedData ? 0 : relatedData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_related_layout,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled views skip the ButterKnife lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VideoDetailResponse.RelatedEntity relatedItem = relatedData.get(position);
        viewHolder.related_title.setText(relatedItem.getTitle());
        viewHolder.related_time.setText(relatedItem.getpublishTime());
        // A fresh listener is set on each bind; otherwise a recycled row would keep the position
        // and entry of the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (null != onItemClickListener) {
                    onItemClickListener.onRelatedClick(position, relatedItem);
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return relatedData.get(position);
    }

    static class ViewHolder {
        @Bind(R.id.related_title)
        TypefaceTextView related_title;
        @Bind(R.id.related_time)
        TypefaceTextView related_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRelatedClickListener {
        void onRelatedClick(int position, VideoDetailResponse.RelatedEntity item);
    }

}
