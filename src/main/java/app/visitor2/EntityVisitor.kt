/*
 * Answers every visit with null except payloads: a PayloadItem throws NullPointerException, a
 * PayloadGroup gives null, and any other Payload subtype throws UnknownBuildTypeException.
 */
package app.visitor2

import app.cache.UnknownBuildTypeException
import app.entity.Payload
import app.entity.PayloadGroup
import app.entity.PayloadItem
import app.registry.Visitor
import app.request.Request
import fmradio.SharedPlaybackFmRadioEntity

class EntityVisitor : Visitor {
  override fun empty(): Any? = null

  override fun fromPayload(entity: Payload): Any? = if(entity is PayloadItem) throw NullPointerException() else if(entity is PayloadGroup) null else throw UnknownBuildTypeException(0)

  override fun fromHeader(entity: SharedPlaybackFmRadioEntity): Any? = null

  override fun fromRequest(entity: Request): Any? = null

  override fun defaultValue(): Any? = null
}
