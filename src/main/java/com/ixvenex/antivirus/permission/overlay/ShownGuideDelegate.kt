package com.ixvenex.antivirus.permission.overlay

import com.ixvenex.antivirus.util.PreferenceHelper
import kotlin.reflect.KProperty

class ShownGuideDelegate : s5.a_2<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // The preference key is the delegated property's name, and false is passed as the default.
        return PreferenceHelper.get(false, property.name)
    }
}
