/*
 * Shows a two-option choice screen. Tapping either bound text view opens
 * CheckSuperviseProjectListActivity with an "ntype" string extra: "1" for the department view or
 * "2" for the company view. The views come from @BindView fields, so they must be injected before
 * findWidgets attaches the listeners.
 */
package com.pritalia.app.ui.view.checkSupervise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pritalia.app.R;
import com.pritalia.app.ui.base.BaseActivity;

public class ChoiceActivity extends BaseActivity {
    /**
     * Package-visible rather than private because the binding class assigns this field directly.
     */
    @BindView(R.id.text_department)
    TextView department;
    @BindView(R.id.text_company)
    TextView company;
    @Override
    protected void initComponent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_choice);
    }

    @Override
    protected void findWidgets() {
        department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentCheck = new Intent(getBaseContext(), CheckSuperviseProjectListActivity.class);
                // The extra is a String, so the receiving activity has to read it with
                // getStringExtra rather than as an int.
                intentCheck.putExtra("ntype","1");
                startActivity(intentCheck);
            }
        });
        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentCheck = new Intent(getBaseContext(), CheckSuperviseProjectListActivity.class);
                intentCheck.putExtra("ntype","2");
                startActivity(intentCheck);
            }
        });
    }
}
