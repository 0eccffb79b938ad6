package com.valbelix.setting

import androidx.fragment.app.Fragment

/**
 * Common parent of the settings fragments.
 */
abstract class BaseFragment : Fragment()
