/*
 * Inflates the base settings-tool layout and keeps typed references to its back and title texts,
 * three row containers and the switch, each found once by id. Only inflate builds an instance.
 * Callers set listeners through the fields and show getRoot().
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
 * View binding of res/layout/fragment_setting_tool.xml, written as the build tool would generate it.
 */
public final class FragmentSettingToolBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView back;
    public final TextView title;
    public final LinearLayout userAgreement;
    public final LinearLayout privacyPolicy;
    public final LinearLayout about;
    /**
     * Uses the id setting_switch, which it shares with FragmentSetting4ToolBinding, while the
     * numbered tool layouts use toogle_switch.
     */
    public final Switch settingSwitch;

    private FragmentSettingToolBinding(LinearLayout rootView, TextView back, TextView title, LinearLayout userAgreement, LinearLayout privacyPolicy, LinearLayout about, Switch settingSwitch) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.userAgreement = userAgreement;
        this.privacyPolicy = privacyPolicy;
        this.about = about;
        this.settingSwitch = settingSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root, with layout
        // params taken from parent; addView attaches it when asked.
        View root = inflater.inflate(R.layout.fragment_setting_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSettingToolBinding((LinearLayout) root,
                (TextView) root.findViewById(R.id.back),
                (TextView) root.findViewById(R.id.title),
                (LinearLayout) root.findViewById(R.id.user_agreement),
                (LinearLayout) root.findViewById(R.id.privacy_policy),
                (LinearLayout) root.findViewById(R.id.about),
                (Switch) root.findViewById(R.id.setting_switch));
    }
}
