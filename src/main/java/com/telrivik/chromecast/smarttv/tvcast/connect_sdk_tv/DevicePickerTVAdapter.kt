/*
 * Lists discovered ConnectSDK devices as rows in a picker. Each row shows a name, and optionally
 * the connected service names, and passes its device to onClickDevice when tapped.
 */
package com.telrivik.chromecast.smarttv.tvcast.connect_sdk_tv

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager

class DevicePickerTVAdapter(context: Context, var onClickDevice: (ConnectableDevice) -> Unit) :
    ArrayAdapter<ConnectableDevice?>(context, R.layout.item_device_tv) {
    var currentDevices: HashMap<String?, ConnectableDevice?> = HashMap()

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertView = convertView ?: View.inflate(context, R.layout.item_device_tv, null)

        // Assumes no null devices were added; a null item throws here.
        val device = getItem(position)!!

        // Falls back to the model name when the device has no friendly name.
        val deviceName: String = if (device.friendlyName != null) device.friendlyName else device.modelName

        convertView.findViewById<TextView>(R.id.tv_name).text = deviceName

        val isDebuggable =
            (0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        val noFilters = (0 == DiscoveryManager.getInstance().capabilityFilters.size)

        val protocolName = device.connectedServiceNames
        // The protocol line appears only if it is non-empty and the build is debuggable or
        // discovery has no capability filters. For example, a release build with one filter shows
        // a blank type.
        val showProtocol = (protocolName != null && protocolName.length != 0 && (isDebuggable || noFilters))

        convertView.findViewById<TextView>(R.id.tv_type).also {
            it.text = if (showProtocol) protocolName else null
        }
        convertView.tap {
            onClickDevice.invoke(device)
        }

        return convertView
    }


}
