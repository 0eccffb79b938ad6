/*
 * Builds a settings screen whose rows open the policy viewer with a title and link, the about and
 * feedback screens, and two exit flows: withdrawing consent and closing the account. onCreateView
 * inflates the binding first. onViewCreated then styles the status bar, opens the private
 * "myPreferences" file and calls initViews, which wires the rows and binds one switch to the
 * stored "isSetting" flag. Both exit flows show a confirmation, a toast and, after 3000 ms, finish
 * the task's activities. Only the consent flow also asks the system to erase the app's data, and
 * closing the account takes two dialogs in a row.
 */
package com.valbelix.setting

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.bc.R
import config.PolicyUrls
import databinding.FragmentSetting4ToolBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Setting4ToolFragment : BaseFragment() {

    private var binding: FragmentSetting4ToolBinding? = null
    /**
     * Assigned in onViewCreated before initViews runs, so the switch code in initViews sees a
     * non-null value.
     */
    private var prefs: SharedPreferences? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 状态栏沉浸设置
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        // SettingToolFragment uses the same file name and "isSetting" key, so both screens read
        // and change one shared flag.
        prefs = view.context.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)

        initViews(view)
    }

    /**
     * Non-null access to binding; reading it before onCreateView has assigned binding throws a
     * NullPointerException.
     */
    val fragmentSetting4Tool
        get() = binding!!

    fun initViews(view: View) {
        fragmentSetting4Tool.back.setOnClickListener { requireActivity().finish() }
        fragmentSetting4Tool.userAgreement.setOnClickListener {
            // Both policy rows start the same activity and differ only in the title extra and the
            // link taken from PolicyUrls.
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java)
            intent.putExtra(PolicyToolsSetActivity.titleKey, "用户协议")
            intent.putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.userAgreementUrl)
            requireActivity().startActivity(intent)
        }
        fragmentSetting4Tool.privacyPolicy.setOnClickListener {
            val intent = Intent(requireActivity(), PolicyToolsSetActivity::class.java)
            intent.putExtra(PolicyToolsSetActivity.titleKey, "隐私协议")
            intent.putExtra(PolicyToolsSetActivity.urlKey, PolicyUrls.privacyPolicyUrl)
            requireActivity().startActivity(intent)
        }
        fragmentSetting4Tool.revokeConsent.setOnClickListener {
            showRevokeDialog()
        }
        // Leads to showCancelWarningDialog, whose positive button opens showCancelAccountDialog,
        // so closing the account needs two confirmations.
        fragmentSetting4Tool.cancelAccount.setOnClickListener {

            showCancelWarningDialog()
        }
        fragmentSetting4Tool.about.setOnClickListener {

            val intent = Intent(requireActivity(), AboutToolSetActivity::class.java)
            requireActivity().startActivity(intent)
        }
        // Looked up by id rather than through the binding, so the layout must contain a
        // LinearLayout with this id or the call on the result throws.
        view.findViewById<LinearLayout>(R.id.feed_back_yijian_tools).setOnClickListener {

            startActivity(Intent(requireContext(), FeedBackSettingActivity::class.java))
        }


        // The stored value is applied before the listener is attached below, so restoring it
        // neither writes it back nor shows the toast; result is null only when prefs is null, and
        // then the switch keeps its layout default.
        val result = prefs?.getBoolean("isSetting", false)

        if (result != null) {
            fragmentSetting4Tool.settingSwitch.isChecked = result
        }

        // commit writes synchronously on the main thread and its boolean result is ignored, so the
        // toast appears whether or not the write succeeded.
        fragmentSetting4Tool.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
            prefs?.edit()?.putBoolean("isSetting", isChecked)?.commit()

            Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentSetting4ToolBinding.inflate(inflater, container, false)
        return fragmentSetting4Tool.root
    }

    private fun showCancelWarningDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle("注销提示")
            .setMessage("注销账号是不可恢复的操作，操作之前请确认与账号相关的服务均可进行妥善处理")
            .setPositiveButton("继续注销") { _, _ ->
                showCancelAccountDialog()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showCancelAccountDialog() {
        val context = requireContext()
        AlertDialog.Builder(context)
            .setTitle("确认注销账号")
            .setMessage("我们将彻底删除你的相关信息，一旦删除将不可恢复，请确认是否注销")
            .setPositiveButton("确认注销") { _, _ ->
                Toast.makeText(context, "操作成功，3秒后应用将自动退出", Toast.LENGTH_LONG).show()
                // The 3000 ms wait matches the three seconds promised in the toast. MainScope is not
                // tied to this fragment, so the activities are still finished if it is destroyed
                // first.
                val host = requireActivity()
                MainScope().launch {
                    delay(3000)
                    // finishAffinity closes this activity and every activity below it in the
                    // current task that shares its affinity.
                    host.finishAffinity()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showRevokeDialog() {
        val context = requireContext()
        val pm: PackageManager = context.packageManager
        val applicationInfo: ApplicationInfo = pm.getApplicationInfo(context.packageName, 0)
        // The label is inserted three times into the message below.
        val applicationName: String = pm.getApplicationLabel(applicationInfo).toString()
        AlertDialog.Builder(context)
            .setTitle("温馨提示")
            .setMessage(
                "撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对\"" + applicationName + "\"隐私政策的同意，我们将会停止" +
                        "收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。" +
                        "因为\"" + applicationName + "\"服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您" +
                        "提供\"" + applicationName + "\"的服务。确定撤销?"
            )
            .setPositiveButton("确认撤销") { _, _ ->
                Toast.makeText(context, "操作成功，3秒后应用将自动退出", Toast.LENGTH_LONG).show()
                // Captured before the delay because after 3000 ms the fragment may be detached,
                // and requireActivity would then throw IllegalStateException.
                val host = requireActivity()
                MainScope().launch {
                    delay(3000)
                    // The service is cast with as?, so a null result skips the erase while the
                    // activities are still finished.
                    val activityManager =
                        context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    // Asks the system to erase this app's stored data, which includes the
                    // "myPreferences" file, before the task's activities are closed.
                    activityManager?.clearApplicationUserData()
                    host.finishAffinity()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object

}
