/*
 * Inflates the second settings-tool layout and keeps typed references to its container, its back
 * text, six row containers and the switch, each found once by id. Callers obtain an instance only
 * through inflate. They set listeners or state on the public fields and show getRoot() themselves
 * when attachToParent is false.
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
 * View binding of res/layout/fragment_setting_tool2.xml, written as the build tool would generate it.
 */
public final class FragmentSettingTool2Binding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * findViewById also matches the root itself, so if the layout's root carries
     * tool2_linear_layout, this field is the same view as rootView.
     */
    public final LinearLayout tool2LinearLayout;
    public final TextView btnToSeeBack2;
    public final LinearLayout tool2UserAgreement;
    public final LinearLayout tool2PrivacyPolicy;
    public final LinearLayout tool2About;
    public final LinearLayout tool2Feedback;
    public final LinearLayout tool2RevokePrivacyBtn;
    public final LinearLayout tool2CancelAccount;
    public final Switch toogleSwitch;

    private FragmentSettingTool2Binding(LinearLayout rootView, LinearLayout tool2LinearLayout, TextView btnToSeeBack2, LinearLayout tool2UserAgreement, LinearLayout tool2PrivacyPolicy, LinearLayout tool2About, LinearLayout tool2Feedback, LinearLayout tool2RevokePrivacyBtn, LinearLayout tool2CancelAccount, Switch toogleSwitch) {
        this.rootView = rootView;
        this.tool2LinearLayout = tool2LinearLayout;
        this.btnToSeeBack2 = btnToSeeBack2;
        this.tool2UserAgreement = tool2UserAgreement;
        this.tool2PrivacyPolicy = tool2PrivacyPolicy;
        this.tool2About = tool2About;
        this.tool2Feedback = tool2Feedback;
        this.tool2RevokePrivacyBtn = tool2RevokePrivacyBtn;
        this.tool2CancelAccount = tool2CancelAccount;
        this.toogleSwitch = toogleSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingTool2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root while still taking layout
        // params from parent, so the cast below gets a LinearLayout.
        View root = inflater.inflate(R.layout.fragment_setting_tool2, parent, false);
        // addView runs only after inflation has succeeded, so a failed inflate leaves parent
        // unchanged; parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups search this layout only, so toogle_switch, an id that other layouts also use,
        // cannot pick up a view from elsewhere; a missing id leaves its field null.
        return new FragmentSettingTool2Binding((LinearLayout) root,
                (LinearLayout) root.findViewById(R.id.tool2_linear_layout),
                (TextView) root.findViewById(R.id.btn_to_see_back2),
                (LinearLayout) root.findViewById(R.id.tool2_user_agreement),
                (LinearLayout) root.findViewById(R.id.tool2_privacy_policy),
                (LinearLayout) root.findViewById(R.id.tool2_about),
                (LinearLayout) root.findViewById(R.id.tool2_feedback),
                (LinearLayout) root.findViewById(R.id.tool2_revoke_privacy_btn),
                (LinearLayout) root.findViewById(R.id.tool2_cancel_account),
                (Switch) root.findViewById(R.id.toogle_switch));
    }
}
