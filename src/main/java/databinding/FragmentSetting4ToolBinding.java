/*
 * Inflates the settings layout and keeps one typed reference for each view callers need: the back
 * text, five clickable row containers and the switch. A caller gets an instance only through
 * inflate, which finds each view once by id. The caller then sets listeners on the public fields
 * and places getRoot() wherever it chooses, unless attachToParent already attached it.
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
 * View binding of res/layout/fragment_setting4_tool.xml, written as the build tool would generate it.
 */
public final class FragmentSetting4ToolBinding implements ViewBinding {
    /**
     * The inflated layout's top view; getRoot() returns it, and every other field lies under it.
     */
    private final LinearLayout rootView;
    public final TextView back;
    public final LinearLayout userAgreement;
    public final LinearLayout privacyPolicy;
    public final LinearLayout about;
    public final LinearLayout revokeConsent;
    public final LinearLayout cancelAccount;
    public final Switch settingSwitch;

    private FragmentSetting4ToolBinding(LinearLayout rootView, TextView back, LinearLayout userAgreement, LinearLayout privacyPolicy, LinearLayout about, LinearLayout revokeConsent, LinearLayout cancelAccount, Switch settingSwitch) {
        this.rootView = rootView;
        this.back = back;
        this.userAgreement = userAgreement;
        this.privacyPolicy = privacyPolicy;
        this.about = about;
        this.revokeConsent = revokeConsent;
        this.cancelAccount = cancelAccount;
        this.settingSwitch = settingSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSetting4ToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout params without attaching; with true,
        // inflate would return parent instead of the layout root, which the LinearLayout cast
        // below does not expect.
        View root = inflater.inflate(R.layout.fragment_setting4_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is looked up under this root only; an id missing from the layout leaves its
        // field null, and a view of another class throws ClassCastException here.
        return new FragmentSetting4ToolBinding((LinearLayout) root,
                (TextView) root.findViewById(R.id.back),
                (LinearLayout) root.findViewById(R.id.user_agreement),
                (LinearLayout) root.findViewById(R.id.privacy_policy),
                (LinearLayout) root.findViewById(R.id.about),
                (LinearLayout) root.findViewById(R.id.revoke_consent),
                (LinearLayout) root.findViewById(R.id.cancel_account),
                (Switch) root.findViewById(R.id.setting_switch));
    }
}
