/*
 * Renders one cell per day of a VRoosterInterval, showing weekday, day number and month, with an
 * underline under today. The adapter is itself the click listener. A tap stores the position in
 * selectedPosition, passes it and the cell's centre x to the subclass through onItemSelected, and
 * then rebinds every row so setLayoutColors can move the highlight. Cell width is worked out once,
 * on the first onCreateViewHolder. getCenterXPositionOfStartItem reuses that width, which stays -1
 * until a cell has been created.
 */
package nl.brabezo.somtoday.leerlinglib.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nl.brabezo.lemon.App;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VRoosterInterval;
import nl.brabezo.somtoday.leerlinglib.util.LocalDateUtil;

import org.joda.time.LocalDate;

public abstract class RoosterDagAdapter extends RecyclerView.Adapter<RoosterDagAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Holds the day cell's views, looked up by id once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View containerView;
        private TextView weekView;
        private TextView dagView;
        private TextView maandView;
        private View underline;

        public ViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.dag_container);
            weekView = itemView.findViewById(R.id.dag_week);
            dagView = itemView.findViewById(R.id.dag_datum);
            maandView = itemView.findViewById(R.id.dag_maand);
            underline = itemView.findViewById(R.id.underline);
        }
    }

    /**
     * Index into roosterInterval.getDagen() of the highlighted day, or -1 when no day is
     * highlighted.
     */
    private int selectedPosition = -1;
    /**
     * Width in pixels given to every cell; -1 means it has not been computed yet.
     */
    private int itemWidth = -1;
    private VRoosterInterval roosterInterval;

    public RoosterDagAdapter() {
        super();

        roosterInterval = new VRoosterInterval();
        // Starts with today selected; indexOf gives -1 when today is outside the interval, so no
        // day is highlighted.
        selectedPosition = roosterInterval.getDagen().indexOf(LocalDate.now());
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row lets setLayoutColors clear the old highlight and draw the new one.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getCenterXPositionOfStartItem() {
        int startPoint;
        if (selectedPosition != -1) {
            // Centre x of the selected cell, counted from the start of the first cell. For
            // example, position 3 with width 100 gives 3*100+50 = 350.
            startPoint = selectedPosition * itemWidth + itemWidth / 2;
        } else {
            startPoint = (selectedPosition - 2) * itemWidth - itemWidth / 2;
        }

        return startPoint;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_afspraak_dag, parent, false);

        // Spread the items over the parent's width, but never narrower than the layout's own width
        if (itemWidth < 0) {
            // Example: a 1080-pixel parent and 7 days give 154 per cell; a layout that declares
            // 200 raises this to 200.
            itemWidth = parent.getWidth() / getItemCount();
            if (itemWidth < layout.getLayoutParams().width) {
                itemWidth = layout.getLayoutParams().width;
            }
        }
        // Every created cell is set to the shared width, so cell positions match the multiples of
        // itemWidth used in getCenterXPositionOfStartItem.
        layout.getLayoutParams().width = itemWidth;

        // The click target is dag_container, the same view that carries the position tag, so
        // onClick reads the tag straight from the clicked view.
        layout.findViewById(R.id.dag_container).setOnClickListener(this);

        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocalDate afspraakDag = roosterInterval.getDagen().get(position);

        // The tag must be set before setLayoutColors, which compares it with selectedPosition.
        holder.containerView.setTag(position);
        holder.containerView.setSelected(false);
        // Joda patterns: E is the short weekday name, d the day of the month and MMM the short
        // month name, in the default locale.
        holder.weekView.setText(afspraakDag.toString("E"));
        holder.dagView.setText(afspraakDag.toString("d"));
        holder.maandView.setText(afspraakDag.toString("MMM"));
        holder.underline.setVisibility(LocalDateUtil.isToday(afspraakDag) ? View.VISIBLE : View.INVISIBLE);

        setLayoutColors(holder);
    }

    @Override
    public int getItemCount() {
        return roosterInterval.getDagen().size();
    }

    @Override
    public void onClick(View view) {
        selectedPosition = (int) view.getTag();
        // getX is relative to the cell's parent, so x 300 and width 100 give a centre of 350.
        int centerX = (int) view.getX() + view.getWidth() / 2;
        onItemSelected(selectedPosition, centerX);
        // Rebinding after the callback moves the highlight to the newly tapped cell.
        notifyDataSetChanged();
    }

    protected abstract void onItemSelected(int position, int xPositionInParent);

    /**
     * Picks the highlight colours when the holder's tag matches selectedPosition and the plain
     * colours otherwise; the text colour is also used for the underline.
     */
    private void setLayoutColors(ViewHolder afspraakDagHolder) {
        int color;

        Integer tag = (Integer) afspraakDagHolder.containerView.getTag();
        // equals boxes selectedPosition to Integer, so the comparison is by value; a null tag gets
        // the plain colours.
        if (tag != null && tag.equals(selectedPosition)) {
            color = App.color(R.color.highlight_dark);
            afspraakDagHolder.containerView.setBackgroundColor(App.color(R.color.highlight_light));
        } else {
            color = App.color(R.color.background_medium);
            afspraakDagHolder.containerView.setBackgroundColor(App.color(R.color.background_lighter));
        }

        afspraakDagHolder.maandView.setTextColor(color);
        afspraakDagHolder.weekView.setTextColor(color);
        afspraakDagHolder.dagView.setTextColor(color);
        afspraakDagHolder.underline.setBackgroundColor(color);
    }
}
