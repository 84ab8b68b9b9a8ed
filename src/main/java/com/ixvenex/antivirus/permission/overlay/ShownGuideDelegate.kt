/*
 * Makes a Boolean property read its preference on every access. The preference key is the
 * property's own name, passed to PreferenceHelper.getPref with false.
 */
package com.ixvenex.antivirus.permission.overlay

import com.ixvenex.antivirus.util.PreferenceHelper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ShownGuideDelegate : ReadOnlyProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return PreferenceHelper.getPref(false, property.name) as Boolean
    }
}
