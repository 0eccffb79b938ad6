/*
 * Builds a plainer settings screen with a back button, the policy, about and feedback rows, and a
 * switch bound to the "isSetting" flag in "myPreferences"; it has no consent or account flows.
 * onCreateView inflates the binding, then onViewCreated styles the status bar, opens the
 * preferences and calls initViews to wire the rows.
 */
package com.valbelix.setting

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.bc.R
import config.PolicyUrls
import databinding.FragmentSettingToolBinding

class SettingToolFragment : BaseFragment() {

    private var binding: FragmentSettingToolBinding? = null
    private var prefs: SharedPreferences? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 状态栏沉浸设置
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        // Same file and key as Setting4ToolFragment, so a change made on either screen is what the
        // other one shows next.
        prefs = view.context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)

        initViews(view)
    }

    /**
     * Throws NullPointerException if read before onCreateView assigns binding.
     */
    val fragmentSettingTool
        get() = binding!!

    fun initViews(view: View) {
        // The title is set in code, so any text given for it in the layout is replaced.
        fragmentSettingTool.title.setText("设置")
        fragmentSettingTool.back.setOnClickListener { requireActivity().finish() }
        fragmentSettingTool.userAgreement.setOnClickListener {
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java)
            intent.putExtra(PolicyToolsSetActivity.titleKey, "用户协议")
            intent.putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.userAgreementUrl)
            requireActivity().startActivity(intent)
        }
        fragmentSettingTool.privacyPolicy.setOnClickListener {
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java)
            intent.putExtra(PolicyToolsSetActivity.titleKey, "隐私协议")
            intent.putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.privacyPolicyUrl)
            requireActivity().startActivity(intent)
        }
        fragmentSettingTool.about.setOnClickListener {
            val intent = Intent(requireActivity(), AboutToolSetActivity::class.java)
            requireActivity().startActivity(intent)
        }
        view.findViewById<LinearLayout>(R.id.feed_back_yijian_tools).setOnClickListener {

            startActivity(Intent(requireContext(), FeedBackSettingActivity::class.java))
        }

        // Restored before the listener is attached, so loading the saved value does not trigger a
        // write or the toast; a null result leaves the layout default.
        val result = prefs?.getBoolean("isSetting", false)

        if (result != null) {
            fragmentSettingTool.settingSwitch.isChecked = result
        }

        // commit writes synchronously and its result is ignored, so the toast appears after every
        // toggle.
        fragmentSettingTool.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs?.edit()?.putBoolean("isSetting", isChecked)?.commit()

            Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Must be set before fragmentSettingTool is read on the next line.
        binding = FragmentSettingToolBinding.inflate(inflater, container, false)
        return fragmentSettingTool.root
    }

    companion object

}
