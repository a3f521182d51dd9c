package de.fenvatec.oneapp.core.shared.ui

/**
 * Marks a fragment (author, department and topic pages) whose screen is reached through a profile link.
 */
interface RequiresProfileLinkFragment
