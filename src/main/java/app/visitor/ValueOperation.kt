/*
 * A function object whose kind picks what is done with its two arguments. Kind 0 builds a
 * validation report for a labelled list. Kinds 1 to 11 take a ContentId and an IdVisitor, 12 to 17
 * a Playable and a PlayableVisitor, 18 to 27 an Identifiable and an IdentifiableVisitor, and 28
 * and above a PlaybackSnapshot and a SnapshotVisitor. Each branch casts both arguments first, so a
 * wrong or null argument fails at the cast. The private extensions at the end map the visit names
 * the branches use onto the visitors' own methods.
 */
package app.visitor

import app.request.RequestId as PlainContentId
import app.request.Request as BasicEntity
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.SharedPlaybackFmRadioEntity
import app.filter.FilterId as MediaContentId
import app.entity.Payload as MediaEntity
import app.playable.ContentId
import app.playable.Identifiable
import app.playable.Playable
import app.playable.PlaybackSnapshot
import app.playable.Playable as BasicPlayable
import utils.ComposerUtils
import app.player.focus.ValidationResult
import app.registry.Resolver as IdVisitor
import app.registry.Visitor as IdentifiableVisitor
import app.registry.Converter as PlayableVisitor
import app.registry.Factory as SnapshotVisitor

/**
 * kind is fixed at construction; invoke reads (label, items) for kind 0 and (subject, visitor) for
 * every other kind.
 */
class ValueOperation(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // The label opens the result and "]" closes it. Null and primitive items are dropped
            // before any validation, and only children that fail validation are merged.
            0 -> {
                val label = p1 as String
                val items = p2 as Iterable<*>
                val prefix = ComposerUtils.concat(" ", label, "=[ ")
                var result: ValidationResult = append(empty, prefix)
                val filtered = ArrayList<Any>()
                for (item in items) {
                    // Example: for items [null, x, y] where isPrimitiveValue(x) is true, only y
                    // goes on to validation.
                    val value = if (item == null || isPrimitiveValue(item)) null else item
                    if (value != null) {
                        filtered.add(value)
                    }
                }
                // Filtering ends before any validate call, so children are validated in their
                // original order minus the dropped items.
                for (value in filtered) {
                    val child = validate(value)
                    // Valid children add nothing, so a list whose items all validate yields only
                    // the label prefix and the closing bracket.
                    if (child.invalid) {
                        result = merge(result, child)
                    }
                }
                append(result, "]")
            }
            1 -> {
                val id = p1 as ContentId
                val v = p2 as IdVisitor
                // PlainContentId is the import alias for app.request.RequestId, and the cast fails
                // for any other ContentId type.
                v.visit(id as PlainContentId)
            }
            2 -> {
                // These casts only check the argument types, so a wrong or null argument fails
                // here with its own cast error.
                p1 as ContentId
                p2 as IdVisitor
                throw ClassCastException()
            }
            3 -> {
                p1 as ContentId
                p2 as IdVisitor
                throw ClassCastException()
            }
            4 -> {
                p1 as ContentId
                p2 as IdVisitor
                throw ClassCastException()
            }
            5 -> {
                p1 as ContentId
                p2 as IdVisitor
                throw ClassCastException()
            }
            6 -> {
                val id = p1 as ContentId
                val v = p2 as IdVisitor
                v.visit(id as MediaContentId)
            }
            7 -> {
                p1 as ContentId
                p2 as IdVisitor
                throw ClassCastException()
            }
            8 -> {
                p1 as ContentId
                p2 as IdVisitor
                throw ClassCastException()
            }
            9 -> {
                val id = p1 as ContentId
                val v = p2 as IdVisitor
                // The id goes only to checkValue, and the result comes from the visitor's empty().
                ComposerUtils.checkValue(id)
                v.visitDefault()
            }
            10 -> {
                val id = p1 as ContentId
                val v = p2 as IdVisitor
                // FmRadioContentId is routed to the visitor's fromSource by the extension below.
                v.visit(id as FmRadioContentId)
            }
            11 -> {
                p1 as ContentId
                p2 as IdVisitor
                throw ClassCastException()
            }
            12 -> {
                p1 as Playable
                p2 as PlayableVisitor
                throw ClassCastException()
            }
            13 -> {
                p1 as Playable
                p2 as PlayableVisitor
                throw ClassCastException()
            }
            14 -> {
                val p = p1 as Playable
                val v = p2 as PlayableVisitor
                v.visit(p as BasicPlayable)
            }
            15 -> {
                p1 as Playable
                p2 as PlayableVisitor
                throw ClassCastException()
            }
            16 -> {
                val p = p1 as Playable
                val v = p2 as PlayableVisitor
                v.visit(p as FmRadioPlayable)
            }
            17 -> {
                p1 as Playable
                p2 as PlayableVisitor
                throw ClassCastException()
            }
            18 -> {
                p1 as Identifiable
                p2 as IdentifiableVisitor
                throw ClassCastException()
            }
            19 -> {
                val e = p1 as Identifiable
                val v = p2 as IdentifiableVisitor
                // Kinds 19 and 21 both check e and return a no-argument visitor result:
                // defaultValue() for 19 and empty() for 21.
                ComposerUtils.checkValue(e)
                v.visitDefault()
            }
            20 -> {
                p1 as Identifiable
                p2 as IdentifiableVisitor
                throw ClassCastException()
            }
            21 -> {
                val e = p1 as Identifiable
                val v = p2 as IdentifiableVisitor
                ComposerUtils.checkValue(e)
                v.visitFallback()
            }
            22 -> {
                val e = p1 as Identifiable
                val v = p2 as IdentifiableVisitor
                // MediaEntity is the alias for app.entity.Payload and is routed to fromPayload.
                v.visit(e as MediaEntity)
            }
            23 -> {
                p1 as Identifiable
                p2 as IdentifiableVisitor
                throw ClassCastException()
            }
            24 -> {
                val e = p1 as Identifiable
                val v = p2 as IdentifiableVisitor
                // BasicEntity is the alias for app.request.Request, sent to fromRequest on the
                // entity visitor; kind 1 uses the id visitor's fromRequest instead.
                v.visit(e as BasicEntity)
            }
            25 -> {
                val e = p1 as Identifiable
                val v = p2 as IdentifiableVisitor
                // Routed to the visitor's fromHeader.
                v.visit(e as SharedPlaybackFmRadioEntity)
            }
            26 -> {
                p1 as Identifiable
                p2 as IdentifiableVisitor
                throw ClassCastException()
            }
            27 -> {
                p1 as Identifiable
                p2 as IdentifiableVisitor
                throw ClassCastException()
            }
            28 -> {
                p1 as PlaybackSnapshot
                p2 as SnapshotVisitor
                throw ClassCastException()
            }
            else -> {
                // Every kind above 27, not only 28, lands here.
                p1 as PlaybackSnapshot
                p2 as SnapshotVisitor
                throw ClassCastException()
            }
        }
    }
}

// The visitors above are app.registry's interfaces; these name their entry points as the branches call them.
private fun IdVisitor.visit(id: PlainContentId): Any? = fromRequest(id)

private fun IdVisitor.visit(id: MediaContentId): Any? = fromFilter(id)

private fun IdVisitor.visit(id: FmRadioContentId): Any? = fromSource(id)

private fun IdVisitor.visitDefault(): Any? = empty()

/**
 * Overloads are chosen at compile time by each branch's cast. For example, kind 14's cast to
 * BasicPlayable selects fromTrack and kind 16's cast to FmRadioPlayable selects fromEvent.
 */
private fun PlayableVisitor.visit(playable: BasicPlayable): Any? = fromTrack(playable)

private fun PlayableVisitor.visit(playable: FmRadioPlayable): Any? = fromEvent(playable)

private fun IdentifiableVisitor.visit(entity: MediaEntity): Any? = fromPayload(entity)

private fun IdentifiableVisitor.visit(entity: BasicEntity): Any? = fromRequest(entity)

private fun IdentifiableVisitor.visit(entity: SharedPlaybackFmRadioEntity): Any? = fromHeader(entity)

private fun IdentifiableVisitor.visitDefault(): Any? = defaultValue()

private fun IdentifiableVisitor.visitFallback(): Any? = empty()

private fun validate(value: Any): ValidationResult = value.validate()

private fun append(result: ValidationResult, s: String): ValidationResult = result.append(s)

/**
 * Only kind 0 calls this, and only for children whose validation came back invalid.
 */
private fun merge(result: ValidationResult, child: ValidationResult): ValidationResult = result.merge(child)
