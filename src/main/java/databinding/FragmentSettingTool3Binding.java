/*
 * Inflates the third settings-tool layout and keeps typed references to its back text, four row
 * containers and the switch, each found once by id under the new root. Instances are built only
 * through inflate. Callers then set listeners on the public fields and display getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ralterix.bc.R;

/**
 * View binding of res/layout/fragment_setting_tool3.xml, written as the build tool would generate it.
 */
public final class FragmentSettingTool3Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnToSeeBack3;
    public final LinearLayout tool3UserAgreement;
    public final LinearLayout tool3PrivacyPolicy;
    public final LinearLayout tool3About;
    public final LinearLayout tool3Feedback;
    /**
     * Uses the same id name as the switch in the other numbered tool layouts; lookups stay inside
     * this root, so the shared id does not clash.
     */
    public final Switch toogleSwitch;

    private FragmentSettingTool3Binding(LinearLayout rootView, TextView btnToSeeBack3, LinearLayout tool3UserAgreement, LinearLayout tool3PrivacyPolicy, LinearLayout tool3About, LinearLayout tool3Feedback, Switch toogleSwitch) {
        this.rootView = rootView;
        this.btnToSeeBack3 = btnToSeeBack3;
        this.tool3UserAgreement = tool3UserAgreement;
        this.tool3PrivacyPolicy = tool3PrivacyPolicy;
        this.tool3About = tool3About;
        this.tool3Feedback = tool3Feedback;
        this.toogleSwitch = toogleSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingTool3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root while still taking layout
        // params from parent; attaching then happens through addView.
        View root = inflater.inflate(R.layout.fragment_setting_tool3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A view whose class differs from its cast here throws ClassCastException at inflate time.
        return new FragmentSettingTool3Binding((LinearLayout) root,
                (TextView) root.findViewById(R.id.btn_to_see_back3),
                (LinearLayout) root.findViewById(R.id.tool3_user_agreement),
                (LinearLayout) root.findViewById(R.id.tool3_privacy_policy),
                (LinearLayout) root.findViewById(R.id.tool3_about),
                (LinearLayout) root.findViewById(R.id.tool3_feedback),
                (Switch) root.findViewById(R.id.toogle_switch));
    }
}
