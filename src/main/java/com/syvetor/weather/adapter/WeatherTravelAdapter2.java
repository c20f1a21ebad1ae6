/*
 * Shows travel cards taken directly from TravelCardStore, with no diffing. The adapter holds
 * whatever list getCards returned at construction and never fetches it again. Counts and bindings
 * read from that reference, and refreshData redraws every row with notifyDataSetChanged. Holders
 * offer edit and move-to-top actions as in WeatherTravelAdapter, but a move rebinds all rows
 * instead of animating one.
 */
package com.syvetor.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.weather.R;
import com.syvetor.weather.activity.WeatherAddTravelActivity;
import com.syvetor.weather.model.WeatherTravelCardBean;
import com.syvetor.weather.view.travelcardview.WeatherTravelCardView;

import java.util.List;

import unnamed.TravelCardStore;

public class WeatherTravelAdapter2 extends RecyclerView.Adapter<WeatherTravelAdapter2.WeatherTravelViewHolder> {

    /**
     * Fetched once when the adapter is created. refreshData does not fetch again, so the display
     * follows the store only through this same list reference.
     */
    private final List<WeatherTravelCardBean> list = TravelCardStore.getInstance().getCards();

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
        WeatherTravelCardBean bean = list.get(position);
        holder.onBind(bean, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshData() {
        // A full rebind with no item animations. Every visible row is bound again, including its
        // to-top visibility.
        notifyDataSetChanged();
    }

    public static class WeatherTravelViewHolder extends RecyclerView.ViewHolder {

        private final WeatherTravelCardView travelCardView;
        private final WeatherTravelAdapter2 mAdapter;

        public WeatherTravelViewHolder(@NonNull View itemView, WeatherTravelAdapter2 adapter) {
            super(itemView);
            travelCardView = itemView.findViewById(R.id.travel_card_view);
            mAdapter = adapter;
        }

        public void onBind(WeatherTravelCardBean cardBean, int position) {
            // The first row hides the to-top action. Since each refresh rebinds all rows, this
            // flag stays in step with position after a move.
            if (position == 0) {
                travelCardView.setToTopVisible(false);
            } else {
                travelCardView.setToTopVisible(true);
            }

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
