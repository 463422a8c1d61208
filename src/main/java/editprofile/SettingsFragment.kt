package editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.compose.AppTheme
import app.compose.ChipBody
import app.editprofile.FieldGroup
import app.editprofile.FormEvents
import app.editprofile.ProfileQuestion
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.match.data.UserAnswer
import de.elmenex.messeapp.core.presentation.profile.EditUserProfileViewModel
import de.elmenex.messeapp.core.presentation.profile.pages.EditUserProfileAttributesViewModel
import inputfield.InputField

/**
 * The user questions page of the profile form (the [FieldGroup.CompanyFields] group): each
 * question with its answer options as chips and, where the question allows one, a text answer of
 * the user's own. A question the form reports as unanswered shows its text in the error colour.
 */
class SettingsFragment : HiltSettingsFragment() {

    private val viewModel: EditUserProfileViewModel by activityViewModels()

    private val attributesViewModel: EditUserProfileAttributesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return context?.let {
            ComposeView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? ComposeView)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val viewModelState by viewModel.profileState.observeAsState()
                    val questions by attributesViewModel.getQuestions().observeAsState(emptyList())
                    // Text answers being typed are held by the view model apart from the profile.
                    val typedAnswers by viewModel.answersState.observeAsState(emptyList())
                    val invalidIds = viewModelState?.fieldStatus?.filterKeys { it is FieldGroup.CompanyFields }
                        ?.values?.flatten()?.flatMap { it.invalidQuestionIds }.orEmpty()

                    QuestionsContent(
                        questions = questions,
                        answers = viewModelState?.userProfile?.answers.orEmpty(),
                        typedAnswers = typedAnswers,
                        invalidIds = invalidIds,
                        onEvent = { viewModel.onEvent(it) }
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}

/**
 * A question's maximum answer count is its [ProfileQuestion.position] (0 = no cap) and
 * [ProfileQuestion.enabled] allows an answer of the user's own (the view model leaves the
 * user-defined option out of [ProfileQuestion.items]).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun QuestionsContent(
    questions: List<ProfileQuestion>,
    answers: List<UserAnswer>,
    typedAnswers: List<UserAnswer>,
    invalidIds: List<String>,
    onEvent: (FormEvents) -> Unit
) = LazyColumn(Modifier.fillMaxSize()) {
    items(questions) { question ->
        Column(Modifier.padding(16.dp)) {
            Text(
                question.text,
                style = MaterialTheme.typography.subtitle1,
                color = if (question.id in invalidIds) MaterialTheme.colors.error else Color.Unspecified
            )
            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                question.items.forEach { option ->
                    val selected = answers.any { it.userQuestionId == question.id && it.userAnswerOptionId == option.realmId }
                    ChipBody(option.value, selected, onClick = {
                        onEvent(FormEvents.HandleAnswer(question.id, option.realmId, null, question.position, false))
                    })
                }
            }
            if (question.enabled) {
                val ownAnswer = (typedAnswers + answers).firstOrNull { it.userQuestionId == question.id && it.value != null }
                InputField(label = stringResource(StringIds.customAnswerLabel), value = ownAnswer?.value) {
                    onEvent(FormEvents.HandleCustomAnswer(question.id, it, question.position))
                }
            }
        }
    }
}
