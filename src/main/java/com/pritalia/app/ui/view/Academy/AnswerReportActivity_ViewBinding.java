/*
 * Binds eight views from a source view onto fields of an answer report target and clears them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType and casts it to the
 * field's type. unbind sets the same eight fields to null and drops the target reference, so it is
 * meant to follow construction exactly once.
 */
package com.pritalia.app.ui.view.Academy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritalia.app.R;

public class AnswerReportActivity_ViewBinding<T extends AnswerReportActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here rather than
     * leaving a null field behind.
     */
    public AnswerReportActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
        target.tv_answeranalysis = Utils.findRequiredViewAsType(source, R.id.tv_answeranalysis, "field 'tv_answeranalysis'", TextView.class);
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        target.rl_pass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.tv_integral_week = Utils.findRequiredViewAsType(source, R.id.tv_integral_week, "field 'tv_integral_week'", TextView.class);
        target.ll_kaosho = Utils.findRequiredViewAsType(source, R.id.ll_kaosho, "field 'll_kaosho'", LinearLayout.class);
        target.ll_week = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'll_week'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_pass = null;
        target.tv_answeranalysis = null;
        target.tv_finish = null;
        target.rl_pass = null;
        target.tv_integral = null;
        target.tv_integral_week = null;
        target.ll_kaosho = null;
        target.ll_week = null;

        this.target = null;
    }
}
