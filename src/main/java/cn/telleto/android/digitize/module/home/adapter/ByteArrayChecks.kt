package cn.telleto.android.digitize.module.home.adapter

/** Whether the bytes read from an asset pack are missing or empty. */
internal fun ByteArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()
