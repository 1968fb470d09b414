package storage

/** How a stored track's file is laid out: an HLS segment set, an encrypted file or a raw one. */
enum class ContainerPath { HLS, ENC, RAW }
