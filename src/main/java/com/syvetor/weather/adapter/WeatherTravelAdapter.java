/*
 * Shows travel cards from TravelCardStore, with AsyncListDiffer computing changes on a background
 * thread. refreshData submits a copy of the store's list. Each holder binds its card, shows a
 * move-to-top action on every row but the first, and after a move resubmits the store contents so
 * the diff can animate the reorder. The edit action opens WeatherAddTravelActivity in edit mode.
 */
package com.syvetor.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.weather.R;
import com.syvetor.weather.activity.WeatherAddTravelActivity;
import com.syvetor.weather.model.WeatherTravelCardBean;
import com.syvetor.weather.view.travelcardview.WeatherTravelCardView;

import java.util.ArrayList;

import unnamed.TravelCardStore;

public class WeatherTravelAdapter extends RecyclerView.Adapter<WeatherTravelAdapter.WeatherTravelViewHolder> {

    private final AsyncListDiffer<WeatherTravelCardBean> mDiffer = new AsyncListDiffer<>(
            this, new DiffUtil.ItemCallback<WeatherTravelCardBean>() {

        @Override
        public boolean areItemsTheSame(@NonNull WeatherTravelCardBean oldItem, @NonNull WeatherTravelCardBean newItem) {
            // Items are matched by id, so a card that moved is seen as the same item and animated
            // as a move rather than a remove and insert.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull WeatherTravelCardBean oldItem, @NonNull WeatherTravelCardBean newItem) {
            // Contents count as equal only when hashCodes match and the new item is not dirty. A
            // dirty item forces a rebind, and onBind then clears isDirty.
            return oldItem.hashCode() == newItem.hashCode() && !newItem.isDirty;
        }
    });

    @NonNull
    @Override
    public WeatherTravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new WeatherTravelViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_travel_card_holder,
                        parent, false),
                this
        );
    }

    @Override
    public void onBindViewHolder(@NonNull WeatherTravelViewHolder holder, int position) {
        // Reads from the differ's current list, not the store, because the store can change before
        // a pending diff is applied.
        WeatherTravelCardBean bean = mDiffer.getCurrentList().get(position);
        holder.onBind(bean, position);
    }

    @Override
    public int getItemCount() {
        return mDiffer.getCurrentList().size();
    }

    public void refreshData() {
        // Copies the list because AsyncListDiffer ignores a submit of the same list instance it
        // already holds, so reordering in place would show no change.
        mDiffer.submitList(new ArrayList<>(TravelCardStore.getInstance().getCards()));
    }

    public static class WeatherTravelViewHolder extends RecyclerView.ViewHolder {

        private final WeatherTravelCardView travelCardView;
        private final WeatherTravelAdapter mAdapter;

        public WeatherTravelViewHolder(@NonNull View itemView, WeatherTravelAdapter adapter) {
            super(itemView);
            travelCardView = itemView.findViewById(R.id.travel_card_view);
            mAdapter = adapter;
        }

        public void onBind(WeatherTravelCardBean cardBean, int position) {
            // Cleared at bind, so later diffs compare this card by hashCode alone until something
            // marks it dirty again.
            cardBean.isDirty = false;
            travelCardView.setToTopVisible(position != 0);
            // A fresh listener is created per bind and captures this card, so a recycled holder
            // always acts on the card it last bound.
            travelCardView.setActionListener(new WeatherTravelCardView.CardActionListener() {
                @Override
                public void onEditClick() {
                    WeatherAddTravelActivity.startAddTravelActivity(
                            travelCardView.getContext(),
                            WeatherAddTravelActivity.MODE_EDIT,
                            cardBean.travelType, cardBean);
                }

                @Override
                public void onToTopClick() {
                    TravelCardStore.getInstance().moveCardToTop(cardBean.id);
                    mAdapter.refreshData();
                 }
            });

            // Recomputed on every bind before setData, which receives the card with this field
            // already filled.
            cardBean.showContentBeans = cardBean.takeCurShowContentBeans();
            travelCardView.setData(cardBean);

        }
    }
}
