/*
 * Lists login schools, shows an indicator on the school passed in as selected, and reports a tap
 * to the subclass through onSchoolSelected. All rows share one click listener. It finds the tapped
 * school by the Integer position tag written to the container view when the row is bound. The
 * selection is set only in the constructor. onSchoolSelected reports the tap, but the adapter does
 * not change which indicator is shown.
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
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;

public abstract class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {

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
    private List<PLoginSchool> dataset;
    private PLoginSchool selectedSchool;
    private View.OnClickListener onClickListener;

    /**
     * selectedSchool may be null or absent from dataset, in which case no indicator shows and
     * getSelectedPosition gives -1.
     */
    public SchoolAdapter(Context context, List<PLoginSchool> dataset, PLoginSchool selectedSchool) {
        super();

        this.context = context;
        this.dataset = dataset;
        this.selectedSchool = selectedSchool;
        // One listener serves every row and looks up the school by the position tag set in
        // onBindViewHolder.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSchoolSelected(dataset.get((Integer) view.getTag()));
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_school, parent, false);
        layout.setOnClickListener(onClickListener);

        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PLoginSchool school = dataset.get(position);
        // The tag is rewritten on each bind because recycled rows change position.
        holder.containerView.setTag(position);
        holder.textView.setText(school.getNaam());
        // The check uses reference identity, so an equal but separate PLoginSchool instance stays
        // unmarked.
        holder.indicatorView.setVisibility(school == selectedSchool ? View.VISIBLE : View.INVISIBLE);
    }

    public int getSelectedPosition() {
        // indexOf uses equals: a selected school at index 2 gives 2, and an absent one gives -1.
        return dataset.indexOf(selectedSchool);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public abstract void onSchoolSelected(PLoginSchool school);

}
