/*
 * Models a captured type as a simple type whose constructor holds the projection it was captured
 * from.
 */
package capture

import checker.CaptureStatus
import types.CapturedTypeSource
import types.SimpleType
import types.TypeConstructor
import typesystem.CapturedTypeConstructorMarker
import typesystem.CapturedTypeMarker

/**
 * Its kind is CAPTURED, which comes after INTERSECTION, so isDenotable reports it as not writable
 * in source.
 */
class CapturedTypeConstructor(val projection: CapturedTypeSource) :
    TypeConstructor("Captured", kind = TypeConstructor.Kind.CAPTURED), CapturedTypeConstructorMarker

class CapturedType(
    override val constructor: CapturedTypeConstructor,
    val captureStatus: CaptureStatus,
    val isProjectionNotNull: Boolean = false,
) : SimpleType(constructor), CapturedTypeMarker
