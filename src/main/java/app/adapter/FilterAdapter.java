/*
 * Shows one numbered button per FilterItem. Each button's background and text colour are chosen
 * from the item's state and the night-mode flag. A tap is passed, through a FilterClickListener,
 * to the listener field as the item's position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemSelectedCallback;
import app.config.AppConfig;
import app.data.FilterItem;

import java.util.List;

import rta.driving.test.R;

public class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Not set by the constructor, so it must be assigned before any item is tapped.
     */
    public ItemSelectedCallback listener;

    public List<FilterItem> filters;
    /**
     * Used only to resolve text colours.
     */
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder vh = (FilterViewHolder) holder;
        FilterItem filter = filters.get(position);

        // 1-based number shown on the item
        int id = 1;
        // The loop adds one for each earlier position, so id ends as position + 1; position 4
        // shows "5".
        for (int i = 1; i < position + 1; i++)
            id++;
        vh.label.setText(String.valueOf(id));

        // States 1 to 3 use the plain, good and no backgrounds. States 4 to 6 use the blue border
        // and the blue good and no variants.
        if (filter.state == 1) {
            vh.background.setBackgroundResource(R.drawable.bg_item);

            // In night mode, plain items get white text so they stay readable.
            if (!AppConfig.isNightMode)
                vh.label.setTextColor(ContextCompat.getColor(context, R.color.black));
            else vh.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (filter.state == 2) {
            vh.background.setBackgroundResource(R.drawable.bg_item_good);
            vh.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (filter.state == 3) {
            vh.background.setBackgroundResource(R.drawable.bg_item_no);
            vh.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (filter.state == 4) {
            vh.background.setBackgroundResource(R.drawable.border_blue);
            vh.label.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else if (filter.state == 5) {
            vh.background.setBackgroundResource(R.drawable.bg_item_good_blue);
            vh.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (filter.state == 6) {
            vh.background.setBackgroundResource(R.drawable.bg_item_no_blue);
            vh.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            vh.background.setBackgroundResource(R.drawable.bg_item);
            if (!AppConfig.isNightMode)
                vh.label.setTextColor(ContextCompat.getColor(context, R.color.black));
            else vh.label.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // The position is fixed at bind time and goes to the listener when the background is
        // tapped.
        vh.background.setOnClickListener(new FilterClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items instead of throwing.
        return filters != null ? filters.size() : 0;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public TextView label;

        public FilterViewHolder(View view) {
            super(view);

            background = view.findViewById(R.id.rl_filter_bg);
            label = view.findViewById(R.id.tv_filter);
        }
    }

    public FilterAdapter(Context context, List<FilterItem> filters) {
        this.filters = filters;
        this.context = context;
    }
}
