/*
 * Declares an empty class with no fields or methods.
 */
package com.elretia.vpn.data.models

class `Location$$ExternalSyntheticBackport0` {
}
