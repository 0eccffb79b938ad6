/*
 * Builds a settings screen from a view binding. onCreateView inflates the layout, and
 * onViewCreated opens the private "myPreferences" store before calling setupViews, because
 * setupViews reads that store to set the switch. setupViews sizes the top bar, sends each row to
 * the policy viewer, about or feedback activity, and saves every switch change under "isSetting".
 * Two rows open confirmation dialogs. Confirming either one shows a toast, waits three seconds,
 * clears the app's user data and calls finishAffinity on the host activity.
 */
package com.valbelix.setting

import databinding.FragmentSettingTool2Binding
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.gyf.immersionbar.ImmersionBar
import config.PolicyUrls
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingToolFragment2 : BaseFragment() {

    companion object {
        fun newInstance() : SettingToolFragment2 {
            return SettingToolFragment2()
        }
    }

    /**
     * Set in onCreateView and read through fragmentSettingTool2, which asserts that it is
     * non-null.
     */
    private var binding: FragmentSettingTool2Binding?= null
    private var prefs: SharedPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // container.
        binding = FragmentSettingTool2Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = view.context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
        setupViews(view)
    }

    /**
     * Throws NullPointerException if read before onCreateView has run.
     */
    val fragmentSettingTool2: FragmentSettingTool2Binding get()=binding!!

    fun setupViews(view: View) {
        // top bar takes the height of the status bar
        val layoutParams = fragmentSettingTool2.tool2LinearLayout.layoutParams
        if (layoutParams != null) {
            layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
        }
        // Assigning the params again makes the bar request a new layout with the changed height.
        fragmentSettingTool2.tool2LinearLayout.setLayoutParams(layoutParams)
        
        // Uses activity? so a click while detached does nothing, where requireActivity would
        // throw.
        fragmentSettingTool2.btnToSeeBack2.setOnClickListener { activity?.finish() }
        fragmentSettingTool2.tool2UserAgreement.setOnClickListener {
            // Each policy row passes a title and a URL under the keys PolicyToolsSetActivity
            // declares, so both rows share one viewer.
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java).apply {
                putExtra(PolicyToolsSetActivity.titleKey, "用户协议")
                putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.userAgreementUrl)
            }
            requireActivity().startActivity(intent)
        }
        fragmentSettingTool2.tool2PrivacyPolicy.setOnClickListener {
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java).apply {
                putExtra(PolicyToolsSetActivity.titleKey, "隐私协议")
                putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.privacyPolicyUrl)
            }
            requireActivity().startActivity(intent)
        }
        fragmentSettingTool2.tool2About.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), AboutToolSetActivity::class.java ))
        }
        fragmentSettingTool2.tool2Feedback.setOnClickListener {
            startActivity(
                Intent(activity, FeedBackSettingActivity::class.java)
            )
        }
        // A missing key reads as false, so the switch starts unchecked. The state is set before
        // the listener below is attached, so restoring it neither writes back nor shows a toast.
        prefs?.getBoolean("isSetting", false)?.let {
            fragmentSettingTool2.toogleSwitch.setChecked(
                it
            )
        }
        fragmentSettingTool2.toogleSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs?.edit()?.putBoolean("isSetting", isChecked)?.commit()
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show()
        }

        fragmentSettingTool2.tool2RevokePrivacyBtn.setOnClickListener {
            showRevokePrivacyDialog()
        }
        fragmentSettingTool2.tool2CancelAccount.setOnClickListener {
            showCancelAccountDialog()
        }

    }

    /**
     * Needs two confirmations: only the positive button of the inner dialog schedules the wipe,
     * and cancelling either dialog leaves everything as it was.
     */
    private fun showCancelAccountDialog(){
         AlertDialog.Builder(requireContext()).setTitle("注销提示")
             .setMessage("注销账号是不可恢复的操作，操作之前请确认与账号相关的服务均可进行妥善处理").setPositiveButton("继续注销") { _, _ ->
                 val context = requireContext()
                 AlertDialog.Builder(context).setTitle("确认注销账号")
                     .setMessage("我们将彻底删除你的相关信息，一旦删除将不可恢复，请确认是否注销")
                     .setPositiveButton("确认注销") { _, _ ->
                     Toast.makeText(context,"操作成功，3秒后应用将自动退出",Toast.LENGTH_LONG).show()

                     // MainScope is not tied to this fragment, so the wipe and exit still run if
                     // the fragment is destroyed during the 3-second delay.
                     val host = requireActivity()
                     MainScope().launch {
                         delay(3000)
                         // If the cast yields null, the data is not cleared but the activities are
                         // still finished.
                         val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                         am?.clearApplicationUserData()
                         // host was taken before the coroutine started, because requireActivity
                         // would throw once the fragment is detached.
                         host.finishAffinity()
                     }
                 }.setNegativeButton("取消",null).show()
             }.setNegativeButton("取消",null).show()
    }

    /**
     * A single confirmation leads to the same delayed wipe and exit as the account flow.
     */
    private fun showRevokePrivacyDialog(){
        val context = requireContext()
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
        // The installed label is inserted three times into the message, so the text follows the
        // app's current name.
        val appName: CharSequence = context.packageManager.getApplicationLabel(applicationInfo)
        AlertDialog.Builder(context).setTitle("温馨提示")
            .setMessage("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对\"${appName}\"隐私政策的同意，我们将会停止收集您的个人信息，" +
                "并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为\"${appName}\"服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续" +
                "向您提供\"${appName}\"的服务。确定撤销?")
            .setPositiveButton("确认撤销") { _, _ ->

                Toast.makeText(context,"操作成功，3秒后应用将自动退出",Toast.LENGTH_LONG).show()

                val host = requireActivity()
                MainScope().launch {
                    delay(3000)
                    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    am?.clearApplicationUserData()//清除当前应用
                    host.finishAffinity()
                }
            }.setNegativeButton("取消",null).show()
    }


}
