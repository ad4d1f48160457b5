/*
 * Supplies the rows of a list of OIDC URL choices and reports a tap to the subclass through
 * onOidcUrlSelected. Each row is inflated from item_oidc_url and gets one shared click listener.
 * onBindViewHolder stores the row's position as the container view's tag, and the listener reads
 * that tag back to fetch the VOidcUrl from the dataset list. The list given to the constructor is
 * kept by reference, so it drives both getItemCount and the click lookups.
 */
package nl.brabezo.somtoday.leerlinglib.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VOidcUrl;

public abstract class OIDCAdapter extends RecyclerView.Adapter<OIDCAdapter.ViewHolder> {

    /**
     * Caches the row's container, indicator and title views, found by id once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View containerView;
        public View indicatorView;
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.container);
            indicatorView = view.findViewById(R.id.indicator);
            textView = view.findViewById(R.id.title);
        }
    }

    private Context context;
    private List<VOidcUrl> dataset;
    private VOidcUrl selectedPoidcUrl;
    private View.OnClickListener onClickListener;

    public OIDCAdapter(Context context, List<VOidcUrl> dataset) {
        super();

        this.context = context;
        this.dataset = dataset;
        // One listener serves every row and tells rows apart only by the Integer position tag that
        // onBindViewHolder writes.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOidcUrlSelected(dataset.get((Integer) view.getTag()));
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_oidc_url, parent, false);
        layout.setOnClickListener(onClickListener);

        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VOidcUrl oidcUrl = dataset.get(position);
        // The tag is rewritten on each bind because recycled views move between positions, and the
        // click listener depends on it.
        holder.containerView.setTag(position);
        holder.textView.setText(oidcUrl.getOmschrijving());
    }

    public int getSelectedPosition() {
        // indexOf compares with equals and gives -1 when the selected URL is not in the list.
        return dataset.indexOf(selectedPoidcUrl);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public abstract void onOidcUrlSelected(VOidcUrl oidcUrl);

}
