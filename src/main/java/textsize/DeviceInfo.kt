package textsize

/**
 * Shows the device's toast for a login message, for the given length.
 */
interface DeviceInfo {
    fun showToast(duration: TextSize)
}
