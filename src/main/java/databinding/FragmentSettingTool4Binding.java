/*
 * Inflates the fourth settings-tool layout and keeps typed references to its title and back texts,
 * three row containers and the switch, each looked up once by id. Instances come only from
 * inflate. Callers wire listeners through the public fields and attach getRoot() themselves unless
 * attachToParent was true.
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
 * View binding of res/layout/fragment_setting_tool4.xml, written as the build tool would generate it.
 */
public final class FragmentSettingTool4Binding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Of the numbered tool bindings, only this one exposes a title view; Tool2 and Tool3 bind
     * none.
     */
    public final TextView tvSystemToolTitle;
    public final TextView btnToSeeBack4;
    public final LinearLayout tool4UserAgreement;
    public final LinearLayout tool4PrivacyPolicy;
    public final LinearLayout tool4About;
    public final Switch toogleSwitch;

    private FragmentSettingTool4Binding(LinearLayout rootView, TextView tvSystemToolTitle, TextView btnToSeeBack4, LinearLayout tool4UserAgreement, LinearLayout tool4PrivacyPolicy, LinearLayout tool4About, Switch toogleSwitch) {
        this.rootView = rootView;
        this.tvSystemToolTitle = tvSystemToolTitle;
        this.btnToSeeBack4 = btnToSeeBack4;
        this.tool4UserAgreement = tool4UserAgreement;
        this.tool4PrivacyPolicy = tool4PrivacyPolicy;
        this.tool4About = tool4About;
        this.toogleSwitch = toogleSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingTool4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root stays unattached here so that the LinearLayout cast gets the layout's own root;
        // inflating with true would return parent instead.
        View root = inflater.inflate(R.layout.fragment_setting_tool4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // An id absent from the layout leaves its field null rather than failing here.
        return new FragmentSettingTool4Binding((LinearLayout) root,
                (TextView) root.findViewById(R.id.tv_system_tool_title),
                (TextView) root.findViewById(R.id.btn_to_see_back4),
                (LinearLayout) root.findViewById(R.id.tool4_user_agreement),
                (LinearLayout) root.findViewById(R.id.tool4_privacy_policy),
                (LinearLayout) root.findViewById(R.id.tool4_about),
                (Switch) root.findViewById(R.id.toogle_switch));
    }
}
