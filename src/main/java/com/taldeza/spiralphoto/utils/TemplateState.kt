package com.taldeza.spiralphoto.utils

/**
 * State of the collage template; the collage screen creates one and keeps nothing in it yet.
 */
class TemplateState
