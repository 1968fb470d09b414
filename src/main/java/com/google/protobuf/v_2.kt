package com.google.protobuf

/** protobuf-lite's generated message under the short name the user-data update lists them by. */
typealias v_2 = GeneratedMessageLite<*, *>
