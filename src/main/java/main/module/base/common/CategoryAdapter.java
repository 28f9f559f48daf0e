/*
 * Turns a list of rows into a RecyclerView of stock one-line items that show each row's name. A
 * tap becomes an explicit Intent for the target activity, carrying the tapped row's position under
 * the extra key. The list is kept as passed, not copied, so the receiving screen can read the same
 * index back from the matching static list.
 */
package main.module.base.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the names of a list of rows. Tapping row i starts the target activity with the given
 * extra set to i.
 */
public class CategoryAdapter<T extends Category> extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<T> list;
    private final Class<?> target;
    private final String extra;

    public CategoryAdapter(Context context, ArrayList<T> list, Class<?> target, String extra) {
        this.context = context;
        this.list = list;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // A new listener is set on every bind because holders are recycled across positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it still
                // matches the row after items move; it is RecyclerView.NO_POSITION (-1) while the
                // row is being removed.
                context.startActivity(new Intent(context, target)
                        .putExtra(extra, holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
