/*
 * Sets up a settings screen with no status-bar sizing and no dialogs. onCreateView inflates the
 * binding, then onViewCreated opens the private "myPreferences" store and calls setupViews.
 * setupViews links rows to the policy viewer, about and feedback activities and keeps the switch
 * in step with the "isSetting" key.
 */
package com.valbelix.setting

import databinding.FragmentSettingTool3Binding
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import config.PolicyUrls

class SettingToolFragment3 : BaseFragment() {

    companion object

    /**
     * Assigned in onCreateView; fragmentSettingTool3 asserts that it is non-null.
     */
    private var binding: FragmentSettingTool3Binding?= null
    private var prefs: SharedPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingTool3Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opened before setupViews, which reads it to set the switch. The file name and key match
        // the other settings fragments, so their switches share one stored value.
        prefs = view.context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
        setupViews(view)
    }

    val fragmentSettingTool3: FragmentSettingTool3Binding get()=binding!!

    fun setupViews(view: View) {
        // requireActivity throws if the fragment is detached when the click arrives.
        fragmentSettingTool3.btnToSeeBack3.setOnClickListener { requireActivity().finish() }
        fragmentSettingTool3.tool3UserAgreement.setOnClickListener {
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java).apply {
                putExtra(PolicyToolsSetActivity.titleKey, "用户协议")
                putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.userAgreementUrl)
            }
            requireActivity().startActivity(intent)
        }

        fragmentSettingTool3.tool3PrivacyPolicy.setOnClickListener {
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java).apply {
                putExtra(PolicyToolsSetActivity.titleKey, "隐私协议")
                putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.privacyPolicyUrl)
            }
            requireActivity().startActivity(intent)
        }

        fragmentSettingTool3.tool3About.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), AboutToolSetActivity::class.java ))
        }

        fragmentSettingTool3.tool3Feedback.setOnClickListener {
            startActivity(
                Intent(activity, FeedBackSettingActivity::class.java)
            )
        }
        // Restored before the listener is attached, so the initial state is not saved again or
        // toasted; a missing key reads as false.
        prefs?.getBoolean("isSetting", false)?.let {
            fragmentSettingTool3.toogleSwitch.setChecked(
                it
            )
        }
        // Each change is committed synchronously and confirmed with a short toast.
        fragmentSettingTool3.toogleSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs?.edit()?.putBoolean("isSetting", isChecked)?.commit()
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show()
        }
    }


}
