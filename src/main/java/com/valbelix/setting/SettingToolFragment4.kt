/*
 * Provides a settings screen kept as one shared instance: getOrCreateInstance in the companion
 * creates the fragment once and returns the same object afterwards. onViewCreated switches the
 * status bar to light font, opens the private "myPreferences" store and only then calls
 * setupViews, which reads that store. setupViews sets the title, links rows to the policy viewer,
 * about and feedback activities, and saves switch changes under "isSetting". onDestroyView clears
 * binding, and the next onCreateView sets it again.
 */
package com.valbelix.setting

import databinding.FragmentSettingTool4Binding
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

class SettingToolFragment4 : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentSettingTool4Binding?= null
    private var prefs: SharedPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingTool4Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // statusBarDarkFont(false) asks ImmersionBar for light status-bar icons and text, applied
        // when init runs.
        ImmersionBar.with(this)
            .statusBarDarkFont(false).init()

        prefs = view.context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
        setupViews(view)
    }

    // The shared instance outlives its host, so it lets go of the views when they are destroyed.
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws if it is read before onCreateView has set binding, or after onDestroyView.
     */
    val fragmentSettingTool4: FragmentSettingTool4Binding get()=binding!!

    fun setupViews(view: View) {
        // The title is set in code each time the view is built, not taken from the layout.
        fragmentSettingTool4.tvSystemToolTitle.text = "设置"
        fragmentSettingTool4.btnToSeeBack4.setOnClickListener {  requireActivity().finish() }
        fragmentSettingTool4.tool4UserAgreement.setOnClickListener {
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java).apply {
                putExtra(PolicyToolsSetActivity.titleKey, "用户协议")
                putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.userAgreementUrl)
            }
            requireActivity().startActivity(intent)
        }

        fragmentSettingTool4.tool4PrivacyPolicy.setOnClickListener {
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java).apply {
                putExtra(PolicyToolsSetActivity.titleKey, "隐私协议")
                putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.privacyPolicyUrl)
            }
            requireActivity().startActivity(intent)
        }

        fragmentSettingTool4.tool4About.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), AboutToolSetActivity::class.java ))
        }
        // The feedback row is looked up by id in the inflated view, not through the binding.
        val feedBack = view.findViewById<LinearLayout>(R.id.feed_back_yijian_tools4)
        feedBack.setOnClickListener {
            startActivity(
                Intent(activity, FeedBackSettingActivity::class.java)
            )
        }
        // A missing key reads as false. The switch is set before its listener is attached, so
        // restoring it does not save or toast.
        prefs?.getBoolean("isSetting", false)?.let {
            fragmentSettingTool4.toogleSwitch.setChecked(
                it
            )
        }
        // Each change is committed synchronously under the key the other settings fragments also
        // use.
        fragmentSettingTool4.toogleSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs?.edit()?.putBoolean("isSetting", isChecked)?.commit()
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * A static field, so the same fragment object is kept across calls while its views are
         * rebuilt on each attach.
         */
        private var instance: SettingToolFragment4? = null

        fun getOrCreateInstance(): SettingToolFragment4 {
            // Only the first call creates and stores a fragment; later calls return that same
            // object.
            if (getInstance() == null) {
                setInstance(SettingToolFragment4())
            }
            // The assertion cannot fail here because the branch above has just stored an instance
            // if none existed.
            return getInstance()!!
        }

        fun getInstance(): SettingToolFragment4? {
            return instance
        }

        /**
         * Replaces any stored instance, and getOrCreateInstance returns the replacement from then
         * on.
         */
        fun setInstance(fragment: SettingToolFragment4) {
            instance = fragment
        }
    }
    
}
