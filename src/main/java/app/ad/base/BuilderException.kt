package app.ad.base

/**
 * Thrown when a builder lacks an object the built class needs
 */
class BuilderException : IllegalStateException("Builder is missing a required object")
