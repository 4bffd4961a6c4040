/*
 * Binds a list of MenuModel rows to menu_item views and passes taps on each row's play/pause and
 * next buttons to two callbacks that are set from outside. The adapter keeps a reference to the
 * caller's list rather than a copy, so changes to those models appear at the next bind. Each bind
 * picks the play/pause icon from the model's playing flag, so redrawing a row is enough to show a
 * changed flag.
 */
package com.quavevia.ringtone.haryanvisongs.gaana.mp3.haryanviringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private final Context context;
    private final ArrayList<MenuModel> menuModelList;
    /**
     * Both callbacks must be set before any row is tapped, because the click lambdas call them
     * without checking for null.
     */
    private CardClickListener cardPlayPauseClickListner;
    private CardClickListener cardNextClickListener;

    /**
     * One callback shape serves both buttons, and it receives the row's model rather than its
     * position.
     */
    public interface CardClickListener {
        void onCardClick(MenuModel model);
    }

    public MenuAdapter(Context context, ArrayList<MenuModel> menuModelList) {
        this.context = context;
        this.menuModelList = menuModelList;
    }

    public void setCardPlayPauseClickListner(CardClickListener cardPlayPauseClickListner) {
        this.cardPlayPauseClickListner = cardPlayPauseClickListner;
    }

    public void setCardNextClickListener(CardClickListener cardNextClickListener) {
        this.cardNextClickListener = cardNextClickListener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        // Each bind reads the current model at this position and sets the color, both texts, the
        // icon and both listeners again, so a row view that RecyclerView reuses carries nothing
        // over from its old row.
        MenuModel model = menuModelList.get(position);
        holder.itemView.setBackgroundColor(model.getColor());
        holder.title.setText(model.getTitle());
        holder.duration.setText(model.getMp3Duration());
        // For example, a model whose isPlaying is true shows the pause icon, so the next tap on it
        // means pause.
        holder.playPause.setImageResource(model.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The tapped row's flag is flipped here; MainActivity clears the other rows and redraws.
        holder.playPause.setOnClickListener(v -> {
            model.setisPlaying(!model.isPlaying());
            cardPlayPauseClickListner.onCardClick(model);
        });
        // Next passes the model as it is and leaves its playing flag unchanged.
        holder.next.setOnClickListener(v -> cardNextClickListener.onCardClick(model));
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list each time it is asked for.
        return menuModelList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView duration;
        private final ImageButton playPause;
        private final ImageButton next;

        MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.idTitle);
            duration = itemView.findViewById(R.id.idDuration);
            playPause = itemView.findViewById(R.id.idPlayPause);
            next = itemView.findViewById(R.id.idNext);
        }
    }
}
