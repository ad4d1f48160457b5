/*
 * Full-screen dialog for picking a login school from a searchable local list. The list is
 * refreshed from the network while the dialog is open. onResume first shows whatever the local
 * query already returns. It then starts LoginSchoolFetcher.shared().suggest and, on the main
 * thread, runs the query again when the fetch reports success or reload, or shows an indefinite
 * snackbar on failure. Tapping a school passes it to the hosting LoginActivity's
 * setGeselecteerdeSchool and dismisses the dialog. The loginScholen list given to the adapter is
 * only cleared and refilled, never replaced, so the adapter keeps the same list.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.lemon.functional.Consumer;
import nl.brabezo.lemon.performer.PerformerResult;
import nl.brabezo.somtoday.leerlinglib.LeerlingApplication;
import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.LoginActivity;
import nl.brabezo.somtoday.leerlinglib.fetcher.LoginSchoolFetcher;
import nl.brabezo.somtoday.leerlinglib.model.persistent.PLoginSchool;
import nl.brabezo.somtoday.leerlinglib.query.LoginSchoolQuery;
import nl.brabezo.somtoday.leerlinglib.view.adapter.SchoolAdapter;

public class SchoolSelectieDialogFragment extends DialogFragment {
    /**
     * Also used as the toolbar title.
     */
    public static final String TAG = "School";
    private static final String GESELECTEERDE_SCHOOL = "geselecteerde_school";

    private RecyclerView recyclerView;
    private View progressView;
    private SchoolAdapter schoolAdapter;
    /**
     * The last term given to loadScholen, reused by onResume and by the fetch callback. It stays
     * null until loadScholen is first called.
     */
    private String zoekterm;
    private List<PLoginSchool> loginScholen = new ArrayList<>();

    private PLoginSchool selectedSchool;

    /**
     * A null school leaves the key out, so selectedSchool stays null and onResume does no scroll.
     */
    public static SchoolSelectieDialogFragment newInstance(PLoginSchool geselecteerdeSchool) {
        Bundle arguments = new Bundle();
        if (geselecteerdeSchool != null)
            arguments.putSerializable(GESELECTEERDE_SCHOOL, geselecteerdeSchool);

        SchoolSelectieDialogFragment schoolSelectieFragment = new SchoolSelectieDialogFragment();
        schoolSelectieFragment.setArguments(arguments);

        return schoolSelectieFragment;
    }

    /**
     * Stores the term, then runs LoginSchoolQuery for it. Only when rows come back does it replace
     * the spinner with the list and refill the shared list. An empty result leaves the list and
     * the spinner as they were and returns false. With the result false, the caller decides
     * whether to end the loading state. Touches the views and the adapter, so onCreateView must
     * have run first.
     */
    public boolean loadScholen(String zoekterm) {
        this.zoekterm = zoekterm;

        // This local list has the same name as the field, which is therefore reached through this.
        List<PLoginSchool> loginScholen = LoginSchoolQuery.zoekterm(zoekterm)
                .selectAll();

        if (!loginScholen.isEmpty()) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            this.loginScholen.clear();
            this.loginScholen.addAll(loginScholen);
            schoolAdapter.notifyDataSetChanged();
        }

        return !loginScholen.isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionBarPopupThemeOverlay);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(GESELECTEERDE_SCHOOL)) {
            selectedSchool = (PLoginSchool) arguments.getSerializable(GESELECTEERDE_SCHOOL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_school_selectie, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        toolbar.setTitle(TAG);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The dialog's own toolbar becomes the activity's support action bar before the up button
        // is enabled.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);

        // The navigation icon closes the fragment only when it is shown as a dialog. When
        // embedded, the click is left to the activity.
        if (getShowsDialog()) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.table_view);

        progressView = view.findViewById(R.id.progress);

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.base_dark), PorterDuff.Mode.MULTIPLY);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);

        // selectedSchool goes to the adapter, which reports its row through getSelectedPosition
        // for the scroll in onResume.
        schoolAdapter = new SchoolAdapter(getContext(), loginScholen, selectedSchool) {
            @Override
            public void onSchoolSelected(PLoginSchool loginSchool) {
                LoginActivity loginActivity = (LoginActivity) SchoolSelectieDialogFragment.this.getActivity();
                loginActivity.setGeselecteerdeSchool(loginSchool);
                SchoolSelectieDialogFragment.this.dismiss();
            }
        };

        recyclerView.setAdapter(schoolAdapter);

        // Starts with the spinner showing; loadScholen shows the list once rows are found.
        recyclerView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.dialog_animation_slide_from_right);
        }

        // Shows the rows already stored locally at once. With an empty local result the spinner
        // stays until the fetch answers.
        loadScholen(zoekterm);

        // The callback posts its work to the main looper before touching any views.
        LoginSchoolFetcher.shared().suggest(new Consumer<PerformerResult>() {
            @Override
            public void accept(final PerformerResult performerResult) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (performerResult.isReload() || performerResult.isSuccess()) {
                            // After success or reload, an empty query still ends the loading
                            // state, so an empty list shows instead of an endless spinner.
                            if (!loadScholen(zoekterm)) {
                                progressView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        } else if (!performerResult.isSuccess()) {
                            String message = "Kon scholen niet laden";

                            Exception ex = performerResult.getException();
                            if (ex != null) {
                                message = "Kon scholen niet laden (" + ex.getMessage() + ")";
                            }

                            progressView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            // The view may be gone by the time the callback runs, so the snackbar
                            // is shown only when getView returns a view.
                            View view = getView();

                            if (view != null) {
                                LeerlingApplication.showSnackbar(view, message, Snackbar.LENGTH_INDEFINITE);
                            }
                        }
                    }
                });
            }
        });

        if (selectedSchool != null) {
            // Scrolls right after the local load, before the fetch has answered.
            recyclerView.scrollToPosition(schoolAdapter.getSelectedPosition());
        }
    }
}
