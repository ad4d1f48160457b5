/*
 * Full-screen dialog that lists the OIDC URLs of the school passed in its arguments. When the user
 * picks one, it hands that URL to the hosting LoginActivity's performInloggenSSO and closes. The
 * school travels in the arguments bundle, which onCreate reads. onCreateView builds the list with
 * the progress cover showing. onResume sizes the window, reloads the URLs and swaps the cover for
 * the list. The host has to be both a LoginActivity and an AppCompatActivity with a support action
 * bar, because the casts and the action-bar calls assume both.
 */
package nl.brabezo.somtoday.leerlinglib.view.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import nl.brabezo.somtoday.leerlinglib.R;
import nl.brabezo.somtoday.leerlinglib.activity.LoginActivity;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VLoginSchool;
import nl.brabezo.somtoday.leerlinglib.model.virtual.VOidcUrl;
import nl.brabezo.somtoday.leerlinglib.view.adapter.OIDCAdapter;

public class SSOSelectieDialogFragment extends DialogFragment {
    /**
     * Also used as the toolbar title.
     */
    public static final String TAG = "Kies SSO koppeling";
    private static final String GESELECTEERDE_SCHOOL = "geselecteerde_school";

    private RecyclerView recyclerView;
    private View progressView;
    private OIDCAdapter oidcAdapter;
    private List<VOidcUrl> oidcUrls = new ArrayList<>();

    private VLoginSchool selectedSchool;

    /**
     * A null school leaves the key out of the bundle, so onCreate leaves selectedSchool null.
     */
    public static SSOSelectieDialogFragment newInstance(VLoginSchool geselecteerdeSchool) {
        Bundle arguments = new Bundle();
        if (geselecteerdeSchool != null)
            arguments.putSerializable(GESELECTEERDE_SCHOOL, geselecteerdeSchool);

        SSOSelectieDialogFragment ssoSelectieFragment = new SSOSelectieDialogFragment();
        ssoSelectieFragment.setArguments(arguments);

        return ssoSelectieFragment;
    }

    /**
     * Reads the URL list from selectedSchool again and asks the adapter to redraw. It depends on
     * onCreate having set selectedSchool and on onCreateView having built the adapter.
     */
    private void loadOidcUrlsSchool() {
        oidcUrls = selectedSchool.getOidcUrls();
        oidcAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style, because the inflated layout brings its own toolbar.
        setStyle(STYLE_NO_TITLE, R.style.ActionBarPopupThemeOverlay);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(GESELECTEERDE_SCHOOL)) {
            selectedSchool = (VLoginSchool) arguments.getSerializable(GESELECTEERDE_SCHOOL);
            // Filled here, before onCreateView, so the adapter is first built over the school's
            // URLs.
            oidcUrls = selectedSchool.getOidcUrls();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_oidc_selectie, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        toolbar.setTitle(TAG);

        AppCompatActivity activity = (AppCompatActivity) getActivity();

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);

        recyclerView = (RecyclerView) view.findViewById(R.id.table_view);

        progressView = view.findViewById(R.id.progress);

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.base_dark), PorterDuff.Mode.MULTIPLY);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The host activity is looked up when a row is tapped, not when the adapter is created.
        oidcAdapter = new OIDCAdapter(getContext(), oidcUrls) {
            @Override
            public void onOidcUrlSelected(VOidcUrl oidcUrl) {
                LoginActivity loginActivity = (LoginActivity) SSOSelectieDialogFragment.this.getActivity();
                loginActivity.performInloggenSSO(oidcUrl);
                // Closes the dialog once the chosen URL has been handed to the activity.
                SSOSelectieDialogFragment.this.dismiss();
            }
        };

        recyclerView.setAdapter(oidcAdapter);

        // Starts with the spinner showing and the list hidden; onResume swaps them.
        recyclerView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Makes the dialog window fill the screen, drops its background and sets the slide
        // animation. getWindow can return null, so these steps are guarded.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.dialog_animation_slide_from_right);
        }

        // Runs on every resume, so returning to the dialog shows the school's current URLs.
        loadOidcUrlsSchool();

        // The load is synchronous, so the spinner can be replaced right after it.
        progressView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

}
