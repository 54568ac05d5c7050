package app.session

/** The device details that push token registration and updates send: maker and OS version. */
data class PushDeviceInfo(val manufacturer: String, val osVersion: String)
