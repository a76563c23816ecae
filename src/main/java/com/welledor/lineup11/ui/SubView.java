/*
 * Substitution overlay that inflates a bench layout with a grid of substitute slots, a manager
 * label and a back-to-stadium button, and reports taps to two host listeners. A bench tap either
 * clears a slot in the database directly or passes the slot order up, and the back button reuses
 * the same listener with -100. refresh redraws the grid and can also switch the bench image and
 * pass that flag to the adapter. Both listeners must be set before the user taps, because the
 * handlers call them without null checks.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.adapter.SubAdapter;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.utils.Resize;

public class SubView extends FrameLayout {
    DatabaseHandler db;
    GridView gridView;
    Resize re;
    SubAdapter adapter;
    OnSubClickListener subClickListener;
    OnManagerClickListener managerClickListener;
    ImageView imvBench;
    TextView txvBackToStadium;
    TextView txvManager;
    LinearLayout linManager;

    public SubView(Context context) {
        super(context);
        init();

    }

    /**
     * has_sport picks the bench image and is also handed to the adapter's notifyDataSetChanged
     * overload.
     */
    public void refresh(boolean has_sport) {
        setBench(has_sport);
        adapter.notifyDataSetChanged(has_sport);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The database handle is fetched first because the current team is read below to fill the
     * manager label.
     */
    public void init() {
        re = new Resize();
        db = AppController.getDatabase();

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.view_substitution, null);
        addView(view);

        txvBackToStadium = (TextView) view.findViewById(R.id.txv_back_to_stadium);
        imvBench = (ImageView) view.findViewById(R.id.imv_bench);
        linManager = (LinearLayout) view.findViewById(R.id.lin_manager);
        txvManager = (TextView) view.findViewById(R.id.txv_manager);

        gridView = (GridView) view.findViewById(R.id.gridView);
        adapter = new SubAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setPadding(re.size(36), 0, re.size(36), re.size(225));
        gridView.setVerticalSpacing(re.size(50));

        // getLayoutParams is non-null here only because addView gave the inflated root default
        // FrameLayout params. Width and height get the same re.size value, which makes the content
        // square.
        view.getLayoutParams().width = re.size(1080);
        view.getLayoutParams().height = re.size(1080);

        Team team = db.getTeam(db.getCurrentTeamId());
        // Writes the stored name straight back through setManagerName, which also fills the label.
        setManagerName(team.getTeamId(), team.getManagerName());

        adapter.setOnBenchClickListener(new SubAdapter.OnBenchClickListener() {
            @Override
            public void onClick(int order, boolean allow_delete) {
                // With allow_delete, the slot at this order is set to 0 in the database and the
                // grid is redrawn without involving the host. Otherwise the host is told which
                // order was tapped.
                if (allow_delete){
                    db.setSubstitution(order,0);
                    adapter.notifyDataSetChanged();
                }
                else {
                    subClickListener.onClick(order);
                }
            }
        });

        linManager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                managerClickListener.onClick(txvManager.getText().toString());
            }
        });

        txvBackToStadium.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // -100 is sent through the slot listener, so the host must tell it apart from a
                // real bench order.
                subClickListener.onClick(-100);
            }
        });

        // Starts with the plain bench image until refresh(true) is called.
        setBench(false);

    }

    public void setBench(boolean has_sport) {
        if (has_sport) {
            imvBench.setImageResource(R.drawable.drawable_sub_sports);
        } else {
            imvBench.setImageResource(R.drawable.img_sub_bg);
        }
    }

    /**
     * Updates both the label and the team's record in the database, so callers need no separate
     * save.
     */
    public void setManagerName(int team_id, String name) {
        txvManager.setText(name);
        db.updateManagerName(team_id,name);
    }

    public void setOnManagerClickListener(OnManagerClickListener listener) {
        this.managerClickListener = listener;
    }

    public void setOnSubClickListener(OnSubClickListener listener) {
        this.subClickListener = listener;
    }


    public interface OnSubClickListener {
        void onClick(int order);
    }

    public interface OnManagerClickListener {
        void onClick(String name);
    }
}
