/*
 * Shows a list of Question items as category cards, followed by one extra progress-bar row at the
 * end. getItemViewType marks that last position as type 0 and every other position as type 1, and
 * onCreateViewHolder inflates the matching layout. Each card takes its label from optionA, a
 * bundled drawable name from optionB and an image URL from optionC. A tap goes through a
 * CategoryClickHandler that holds the card's holder, the listener and its Question.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.data.Question;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import rta.driving.test.R;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * The list whose entries become cards; its size also sets the item count and where the
     * progress row sits.
     */
    public ArrayList<Question> categories;
    public CategoryClickListener listener;
    /**
     * Built with only a context, so this AdManager has no page callback and loads no interstitial
     * on creation.
     */
    public AdManager adManager;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a card; any other type, which getItemViewType gives only as 0 for the last
        // position, gets the progress layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_category, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progressbar, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            // Safe to index here, because only positions below categories.size() produce card
            // holders.
            Question category = categories.get(position);
            CategoryViewHolder vh = (CategoryViewHolder) holder;

            vh.categoryText.setText(category.optionA);

            // Only the exact text "&size=300x300" changes, e.g. "...&size=300x300" becomes
            // "...&size=280x260"; other strings pass through unchanged, and a null optionB or
            // optionC throws NullPointerException.
            String imageName = category.optionB.replace("&size=300x300", "&size=280x260");
            String externalImage = category.optionC.replace("&size=300x300", "&size=280x260");

            // A bundled drawable takes precedence over the image URL
            if (!imageName.equals("")) {
                Context context = vh.categoryImage.getContext();
                // getIdentifier looks the name up among the app's drawables and returns 0 when no
                // drawable has that name.
                int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                vh.categoryImage.setImageResource(id);
            } else if (!externalImage.equals("")) {
                // Picasso loads the URL in the background, shows the accent colour until it
                // arrives and the logo if loading fails.
                RequestCreator requestCreator = Picasso.get().load(externalImage);
                requestCreator.placeholder(R.color.colorAccent_Light);
                requestCreator.error(R.drawable.logo);
                requestCreator.into(vh.categoryImage, null);
            }

            // A new handler is made on every bind, so it always holds the Question currently shown
            // in this holder.
            vh.itemView.setOnClickListener(new CategoryClickHandler(vh, listener, category));
        } else {
            // With an empty list the progress row is the only row, so the count is 1 and the
            // spinner is hidden; otherwise it stays visible.
            if (getItemCount() == 1)
                ProgressViewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 categories, positions 0 to 2 give 1 and position 3 gives 0.
        return (position == categories.size()) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the trailing progress row, so an empty list still has
        // one row.
        return categories.size() + 1;
    }

    // The ViewHolder for Categories
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryText;
        public ImageView categoryImage;

        public CategoryViewHolder(View itemCat) {
            super(itemCat);

            categoryText = itemCat.findViewById(R.id.cat_text);
            categoryImage = itemView.findViewById(R.id.cat_image);
        }

    }

    public CategoryAdapter(Context context, ArrayList<Question> categories, CategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
        this.adManager = new AdManager(context);
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static, so all progress holders share it and each new holder replaces the reference with
         * its own bar.
         */
        public static ProgressBar progressBar;

        public ProgressViewHolder(View itemCat) {
            super(itemCat);
            progressBar = itemCat.findViewById(R.id.progressBar);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when items move.
        return position;
    }

    /**
     * Declares nothing; CategoryClickHandler casts the instance to ActivityListener to reach its
     * activity.
     */
    public interface CategoryClickListener {
    }
}
